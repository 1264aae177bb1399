/*
 * Holds a speed change placed at a distance, kept as whole meters (the editing panel multiplies
 * kilometres by 1000 before storing), plus a flag telling absolute-mode changes apart from plain
 * distance ones.
 */
package modelo;

/**
 * Representa un cambio de velocidad por distancia
 * 
 */
public class CambioVelocidadDistancia extends CambioVelocidad {

    /** La distancia donde se realizará el cambio */
    private int distancia = 0;
    /** Si el cambio es absoluto */
    private boolean absoluto;

    /** @return La distancia en metros donde se realizara el cambio */
    public int getDistancia() {
        return distancia;
    }

    /**
     * Fija la distancia donde se producirá el cambio
     * @param distancia La distancia en metros donde se producirá el cambio
     */
    public void setDistancia(int distancia) {
        this.distancia = distancia;
    }

    /**
     * True when the change came from the absolute option; the editing panel uses it to reselect
     * that option instead of the plain distance one.
     */
    public boolean isAbsoluto() {
        return absoluto;
    }

    public void setAbsoluto(boolean absoluto) {
        this.absoluto = absoluto;
    }

}
