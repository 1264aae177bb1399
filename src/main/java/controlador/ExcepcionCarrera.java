/*
 * Raised by the race controller when it can't do what it was asked; the message is meant to be
 * shown to the user.
 */
package controlador;

/**
 * Error en una operacion de la carrera
 * 
 */
public class ExcepcionCarrera extends Exception {

    private static final long serialVersionUID = 1L;

    public ExcepcionCarrera(String mensaje) {
        super(mensaje);
    }
}
