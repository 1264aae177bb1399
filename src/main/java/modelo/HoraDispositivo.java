/*
 * A time of the device: hours, minutes, seconds and hundredths, all starting at zero.
 */
package modelo;

/**
 * Representa una hora del dispositivo
 * 
 */
public class HoraDispositivo {

    private int horas;
    private int minutos;
    private int segundos;
    private int centesimas;

    public int getHoras() {
        return horas;
    }

    public void setHoras(int horas) {
        this.horas = horas;
    }

    public int getMinutos() {
        return minutos;
    }

    public void setMinutos(int minutos) {
        this.minutos = minutos;
    }

    public int getSegundos() {
        return segundos;
    }

    public void setSegundos(int segundos) {
        this.segundos = segundos;
    }

    public int getCentesimas() {
        return centesimas;
    }

    public void setCentesimas(int centesimas) {
        this.centesimas = centesimas;
    }

}
