/*
 * Lists the kinds of race event, each paired with a short label that toString returns instead of
 * the constant name, so showing or concatenating an event yields the label, such as "CVD" for a
 * distance speed change.
 */
package vista;

/**
 * Representa un evento de la carrera
 * 
 */
public enum Evento {

    /** Inicio de pista central */
    INICIO_PC("iPC"),
    /** Fin de pista central */
    FIN_PC("fPC"),
    /** Marca de referencia */
    REFERENCIA("Ref"),
    /** Cambio de velocidad por tiempo */
    CAMBIO_VELOCIDAD_HORA("CVH"),
    /** Cambio de velocidad por taqueo */
    CAMBIO_VELOCIDAD_TAQUEO("CVT"),
    /** Cambio de velocidad por distancia */
    CAMBIO_VELOCIDAD_DISTANCIA("CVD"),
    /** Cambio de velocidad por distancia encadenado*/
    CAMBIO_VELOCIDAD_DISTANCIA_ENCADENADO("CVDe"),
    /** Cambio de velocidad en modo absoluto */
    CAMBIO_VELOCIDAD_ABSOLUTO("CVA"),
    /** Cambio de marcha */
    CAMBIO_MARCHA("CM"),
    /** Fin de etapa */
    FIN_ETAPA("NUEVA ETAPA");


    /** La cadena que representa a este evento */
    private final String cad;

    private Evento(String cad) {
        this.cad = cad;
    }

    /**
     * Only string conversion changes: name() and valueOf still use the constant names, so
     * valueOf("CVD") would not find CAMBIO_VELOCIDAD_DISTANCIA.
     */
    @Override
    public String toString() {
        return cad;
    }
}
