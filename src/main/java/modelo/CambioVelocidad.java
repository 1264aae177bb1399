/*
 * Base of every speed change: the speed and the flag that chains it to the change before. The
 * subclasses add where the change takes place (a time, a distance, a tap).
 */
package modelo;

/**
 * Representa un cambio de velocidad de la carrera
 * 
 */
public abstract class CambioVelocidad {

    /** La velocidad a la que se cambia */
    private int velocidad;
    /** Si el cambio esta encadenado al anterior */
    private boolean encadenado;

    /** @return La velocidad del cambio */
    public int getVelocidad() {
        return velocidad;
    }

    /**
     * Fija la velocidad del cambio
     * @param velocidad La nueva velocidad
     */
    public void setVelocidad(int velocidad) {
        this.velocidad = velocidad;
    }

    /** @return Si el cambio esta encadenado */
    public boolean isEncadenado() {
        return encadenado;
    }

    public void setEncadenado(boolean encadenado) {
        this.encadenado = encadenado;
    }

}
