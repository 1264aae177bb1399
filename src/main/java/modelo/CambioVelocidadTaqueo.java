/*
 * A speed change made when the user taps, so it carries no time or distance of its own.
 */
package modelo;

/**
 * Representa un cambio de velocidad por taqueo
 * 
 */
public class CambioVelocidadTaqueo extends CambioVelocidad {

}
