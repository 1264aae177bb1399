/*
 * Holds a speed change placed at a device time, plus a Boolean flag marking it as a reference
 * change.
 */
package modelo;

/**
 * Representa un cambio de velocidad por hora
 * 
 */
public class CambioVelocidadHora extends CambioVelocidad {

    /** La hora a la cual coloca el cambio de velocidad */
    private HoraDispositivo hora = new HoraDispositivo();
    
    /** Si es un cambio por referencia */
    private Boolean referencia;

    public HoraDispositivo getHora() {
        return hora;
    }

    /**
     * Fija la hora a la cual se realizará el cambio
     * @param hora La hora del cambio
     */
    public void setHora(HoraDispositivo hora) {
        this.hora = hora;
    }

    /**
     * May return null, since the field starts unset; the editing panel treats null the same as
     * false.
     */
    public Boolean getReferencia() {
        return referencia;
    }

    public void setReferencia(Boolean referencia) {
        this.referencia = referencia;
    }

}
