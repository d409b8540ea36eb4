package ParticleAPI;

//Particles the robots send
public enum EnumParticle {
    CLOUD, SPELL_MOB
}
