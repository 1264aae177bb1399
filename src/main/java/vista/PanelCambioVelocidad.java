/*
 * Edits one speed change held by the race controller, identified by idCambio. The constructor
 * builds the form, loads that change into it and limits the speed field's length. Five radio
 * buttons in one group choose the kind (time, taqueo, distance, absolute, reference), and
 * habilitarComponentesTipo enables only the fields that kind uses. On Aceptar, getDatosPantalla
 * builds a new change of the matching subclass from the fields. actualizarDatos then hands it to
 * the controller under the same id, notifies the event dispatcher and hides the window. Any read
 * or validation failure shows an error and leaves the dialog open.
 */
package vista;

import ar.com.juancavallotti.GuiDialogs;
import ar.com.juancavallotti.complexdialogs.CancelButton;
import ar.com.juancavallotti.complexdialogs.OkButton;
import ar.com.juancavallotti.components.ComponentCustomizer;
import ar.com.juancavallotti.components.RaceTimeField;

import controlador.ControladorCarrera;
import controlador.ExcepcionCarrera;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import modelo.CambioVelocidad;
import modelo.CambioVelocidadDistancia;
import modelo.CambioVelocidadHora;
import modelo.CambioVelocidadTaqueo;
import modelo.HoraDispositivo;

/**
 * Permite realizar un cambio de velocidad. Se cargan los datos
 * disponibles en el controlador.
 * 
 */
public class PanelCambioVelocidad extends JPanel {

    private static final long serialVersionUID = 1L;
    /** el ID del objeto que se debe cargar */
    private String idCambio;
    /** El controlador de la carrera */
    private ControladorCarrera cont;
    /** El boton de aceptar */
    @OkButton
    private JButton botAceptar;
    /** El boton de cancelar */
    @CancelButton
    private JButton botCancelar;
    /**
     * Enabled only for the plain distance kind; it is saved only for distance and absolute
     * changes, while taqueo and time changes always store false.
     */
    private JCheckBox chkEncadenado;
    /**
     * Makes the kind radios mutually exclusive; radioTiempo starts selected, so one kind is
     * selected from the start.
     */
    private ButtonGroup grupoTipo;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JRadioButton radioAbsoluto;
    private JRadioButton radioDistancia;
    private JRadioButton radioReferencia;
    private JRadioButton radioTaqueo;
    private JRadioButton radioTiempo;
    /**
     * Entered in kilometres with two decimals; the stored value is in meters, converted on load
     * and on save.
     */
    private JFormattedTextField tfDistancia;
    /**
     * Read as an int array of hours, minutes, seconds and hundredths through readFields.
     */
    private RaceTimeField tfTiempo;
    private JFormattedTextField tfVelocidad;

    /**
     * Constructor que crea el panel con el controlador seleccionado e indica
     * el id del cambio de velocidad a cargar
     * @param cont
     * @param idCambio
     */
    public PanelCambioVelocidad(ControladorCarrera cont, String idCambio) {
        // initComponents must run first because cargarDatos writes into the fields it creates, and
        // cont and idCambio must be assigned before cargarDatos reads them.
        initComponents();
        this.cont = cont;
        this.idCambio = idCambio;
        cargarDatos();
        ComponentCustomizer.setTextFieldMaxLength(2, tfVelocidad);
    }

    /** Crea los componentes
     */
    private void initComponents() {
        grupoTipo = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        tfVelocidad = new JFormattedTextField();
        jLabel2 = new JLabel();
        radioTiempo = new JRadioButton();
        radioTaqueo = new JRadioButton();
        radioDistancia = new JRadioButton();
        jLabel3 = new JLabel();
        tfTiempo = new RaceTimeField();
        jLabel4 = new JLabel();
        tfDistancia = new JFormattedTextField();
        chkEncadenado = new JCheckBox();
        radioAbsoluto = new JRadioButton();
        jLabel5 = new JLabel();
        radioReferencia = new JRadioButton();
        jPanel2 = new JPanel();
        botAceptar = new JButton();
        botCancelar = new JButton();

        setLayout(new BorderLayout());
        jPanel1.setOpaque(false);

        jLabel1.setText("Velocidad:");

        // Shows the speed as a plain integer with no grouping separators.
        tfVelocidad.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
        // Placeholder only; cargarDatos replaces it with the stored speed.
        tfVelocidad.setText("00");

        jLabel2.setText("Tipo:");
        grupoTipo.add(radioTiempo);
        radioTiempo.setSelected(true);
        radioTiempo.setText("Por Tiempo");
        radioTiempo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioTiempoActionPerformed(evt);
            }
        });

        grupoTipo.add(radioTaqueo);
        radioTaqueo.setText("Por Taqueo");
        radioTaqueo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioTaqueoActionPerformed(evt);
            }
        });

        grupoTipo.add(radioDistancia);
        radioDistancia.setText("Por Distancia");
        radioDistancia.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioDistanciaActionPerformed(evt);
            }
        });

        jLabel3.setText("Tiempo:");

        jLabel4.setText("Distancia:");

        // Grouping and decimal separators come from the default locale's format symbols.
        tfDistancia.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        // Placeholder that stays for time, reference and taqueo changes, because cargarDatos sets
        // a value here only for distance-based ones.
        tfDistancia.setText("00,0");

        chkEncadenado.setText("Encadenado");

        grupoTipo.add(radioAbsoluto);
        radioAbsoluto.setText("Absoluto");
        radioAbsoluto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioAbsolutoActionPerformed(evt);
            }
        });

        jLabel5.setText("Km.");

        grupoTipo.add(radioReferencia);
        radioReferencia.setText("Referencia");
        radioReferencia.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioReferenciaActionPerformed(evt);
            }
        });

        // One row per line: speed, kind radios, time, distance with its unit label, and the chain
        // check box; the fixed preferred widths of 115 and 111 set the field sizes.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfVelocidad, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(radioTiempo)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(radioTaqueo)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(radioDistancia)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(radioAbsoluto)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(radioReferencia))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfTiempo, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfDistancia, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel5))
                    .addComponent(chkEncadenado))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        // Each row lines up on the text baseline, and the gap of at least 41 pixels at the bottom
        // grows to take up any extra height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(tfVelocidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(radioTiempo)
                    .addComponent(radioTaqueo)
                    .addComponent(radioDistancia)
                    .addComponent(radioAbsoluto)
                    .addComponent(radioReferencia))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(tfTiempo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(tfDistancia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkEncadenado)
                .addContainerGap(41, Short.MAX_VALUE))
        );

        add(jPanel1, BorderLayout.CENTER);

        jPanel2.setOpaque(false);
        // Puts Aceptar and Cancelar in a row aligned to the right edge of the bottom strip.
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        botAceptar.setText("Aceptar");
        botAceptar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botAceptarActionPerformed(evt);
            }
        });
        jPanel2.add(botAceptar);

        botCancelar.setText("Cancelar");
        botCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botCancelarActionPerformed(evt);
            }
        });
        jPanel2.add(botCancelar);

        add(jPanel2, BorderLayout.SOUTH);
    }

    /**
     * Switching kind only recomputes which fields are enabled; values already typed in other
     * fields are kept and simply ignored when saving.
     */
    private void radioTiempoActionPerformed(ActionEvent evt) {
        habilitarComponentesTipo();
    }

    private void radioTaqueoActionPerformed(ActionEvent evt) {
        habilitarComponentesTipo();
    }

    private void radioDistanciaActionPerformed(ActionEvent evt) {
        habilitarComponentesTipo();
    }

    /**
     * Saving and closing happen inside actualizarDatos, so a failed read leaves the dialog open
     * with the user's input intact.
     */
    private void botAceptarActionPerformed(ActionEvent evt) {
        actualizarDatos();
    }

    /**
     * Hides the window without calling the controller, so the stored change is left as it was.
     */
    private void botCancelarActionPerformed(ActionEvent evt) {
        getTopLevelAncestor().setVisible(false);
    }

    private void radioAbsolutoActionPerformed(ActionEvent evt) {
        habilitarComponentesTipo();
    }

    private void radioReferenciaActionPerformed(ActionEvent evt) {
        habilitarComponentesTipo();
    }

    /**
     * Carga los datos del controlador
     */
    private void cargarDatos() {
        // cv is used with no null check, so idCambio must name a change the controller holds;
        // speed and chain flag are loaded first because every subclass has them.
        CambioVelocidad cv = cont.getCambioVelocidad(idCambio);
        tfVelocidad.setValue(cv.getVelocidad());
        chkEncadenado.setSelected(cv.isEncadenado());
        // The subclass decides which radio is selected; a referencia of null counts as false and
        // selects Por Tiempo.
        if (cv instanceof CambioVelocidadHora) {
            CambioVelocidadHora cvh = (CambioVelocidadHora) cv;
            tfTiempo.setText(Formato.formatoHoraDispositivo(cvh.getHora()));
            if (cvh.getReferencia() != null && cvh.getReferencia()) {
                radioReferencia.setSelected(true);
            } else {
                radioTiempo.setSelected(true);
            }
        } else if (cv instanceof CambioVelocidadTaqueo) {
            // Taqueo changes have no time of their own, so the time field shows the controller's
            // last time, if any, only as information, since this kind disables that field.
            radioTaqueo.setSelected(true);
            if (cont.getUltimaHora() != null) {
                tfTiempo.setText(Formato.formatoHoraDispositivo(cont.getUltimaHora()));
            }
        } else if (cv instanceof CambioVelocidadDistancia) {
            // Stored meters become kilometres, so 12500 m shows as 12.50 with two decimals.
            tfDistancia.setValue(
                    ((CambioVelocidadDistancia) cv).getDistancia() / 1000f);

            if (((CambioVelocidadDistancia) cv).isAbsoluto()) {
                radioAbsoluto.setSelected(true);
            } else {
                radioDistancia.setSelected(true);
            }

            // Si hay una ultima hora la ponemos
            if (cont.getUltimaHora() != null) {
                tfTiempo.setText(Formato.formatoHoraDispositivo(cont.getUltimaHora()));
            }
        }

        // Runs after the radio is chosen so the enabled fields match the loaded kind.
        habilitarComponentesTipo();
    }

    /**
     * Habilita o inhabilita componentes en funcion
     * del tipo seleccionado
     */
    private void habilitarComponentesTipo() {
        // Distance enables distance and chain; taqueo disables all three; time or reference
        // enables only time; absolute enables distance without chain. Called from the time,
        // taqueo, distance, absolute and reference listeners and from cargarDatos.
        if (radioDistancia.isSelected()) {
            tfTiempo.setEnabled(false);
            tfDistancia.setEnabled(true);
            chkEncadenado.setEnabled(true);
        } else if (radioTaqueo.isSelected()) {
            tfTiempo.setEnabled(false);
            tfDistancia.setEnabled(false);
            chkEncadenado.setEnabled(false);
        } else if (radioTiempo.isSelected() ||
                radioReferencia.isSelected()) {
            tfTiempo.setEnabled(true);
            tfDistancia.setEnabled(false);
            chkEncadenado.setEnabled(false);
        } else if (radioAbsoluto.isSelected()) {
            tfTiempo.setEnabled(false);
            tfDistancia.setEnabled(true);
            chkEncadenado.setEnabled(false);
        }
    }

    /**
     * Actualiza los datos del controlador y notifica
     * que los datos fueron actualizados.
     */
    private void actualizarDatos() {
        // The controller update, the notification and the hide run in that order, so if the
        // controller throws ExcepcionCarrera, neither the notification nor the hide happens and
        // its message is shown instead.
        try {
            CambioVelocidad cv = getDatosPantalla();
            // A null result means getDatosPantalla has already shown its own error, so the method
            // returns without an extra message and the dialog stays open.
            if (cv == null) {
                return;
            }

            // Actualizo el cambio
            cont.actualizarCambioVelocidad(idCambio, cv);

            // Le digo al disparador de eventos que un cambio fue modificado
            DisparadorEventos.get().datosActualizados();

            // Cierro el dialogo
            getTopLevelAncestor().setVisible(false);
        } catch (ExcepcionCarrera ex) {
            GuiDialogs.errorBox(this, ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Lee los datos desde la pantalla y construye el objeto
     * @return El CambioVelocidad creado
     */
    private CambioVelocidad getDatosPantalla() {
        // Builds a fresh object instead of editing the stored one: the branch for the selected
        // kind sets cv, then the speed shared by all kinds is checked and applied.
        CambioVelocidad cv = null;
        // La distancia
        if (radioDistancia.isSelected() || radioAbsoluto.isSelected()) {
            // Valido la distancia (se ingresa en Km y se guarda en metros)
            int distancia;
            try {
                // commitEdit parses the typed text into the field's value and throws
                // ParseException when the text does not fit the number format, which is reported
                // here as a distance error.
                tfDistancia.commitEdit();
                Number n = (Number) tfDistancia.getValue();
                // DecimalFormat parsing gives a Long for whole text and a Double for text with a
                // fraction, so 12 km becomes 12000 m and 12.5 km becomes 12500 m.
                if (n instanceof Double) {
                    // Rounds to the nearest meter, so 2.01 km gives 2010 m and not 2009.
                    distancia = (int) Math.round(((Double) n) * 1000);
                } else if (n instanceof Long) {
                    distancia = (int) ((Long) n * 1000);
                } else {
                    distancia = n.intValue();
                }
                CambioVelocidadDistancia cvd = new CambioVelocidadDistancia();
                cvd.setDistancia(distancia);
                cvd.setEncadenado(chkEncadenado.isSelected());
                // Distance and absolute share this subclass; the flag records which radio produced
                // it so cargarDatos can reselect it.
                cvd.setAbsoluto(radioAbsoluto.isSelected());
                cv = cvd;

            } catch (ParseException ex) {
                GuiDialogs.errorBox(this, "Error al leer la distancia");
                ex.printStackTrace();
                return null;
            }
        }
        // A taqueo change carries no distance or time, and its chain flag is always false.
        if (radioTaqueo.isSelected()) {
            CambioVelocidadTaqueo cvt = new CambioVelocidadTaqueo();
            cvt.setEncadenado(false);
            cv = cvt;
        }
        // Por tiempo o por referencia
        if (radioTiempo.isSelected() || radioReferencia.isSelected()) {
            // Valido la hora
            HoraDispositivo h;
            try {
                // Parses the typed time; a malformed entry throws ParseException and is reported
                // as a time error.
                tfTiempo.commitEdit();
                h = new HoraDispositivo();
                // Le pongo la hora de la interfaz
                int[] valores = tfTiempo.readFields();
                // Index order follows the setters: {1, 2, 3, 4} sets 1 h, 2 min, 3 s and 4
                // hundredths.
                h.setCentesimas(valores[3]);
                h.setHoras(valores[0]);
                h.setMinutos(valores[1]);
                h.setSegundos(valores[2]);

                CambioVelocidadHora cvh = new CambioVelocidadHora();
                cvh.setHora(h);
                cvh.setEncadenado(false);
                // Time and reference share this subclass; the flag is what lets cargarDatos
                // reselect Referencia later.
                cvh.setReferencia(radioReferencia.isSelected());
                cv = cvh;
            } catch (ParseException ex) {
                GuiDialogs.errorBox(this, "Error al leer el tiempo");
                ex.printStackTrace();
                return null;
            }
        }

        // La velocidad
        try {
            // The speed is read last, after a kind branch has set cv, since the group keeps one
            // kind selected.
            tfVelocidad.commitEdit();
            // The cast relies on the formatter returning a Long, which DecimalFormat gives for
            // whole-number text.
            Long i = (Long) tfVelocidad.getValue();
            // Unboxes the Long; a speed of 0 or less is rejected with an error and null is
            // returned, so nothing is saved.
            if (i <= 0) {
                GuiDialogs.errorBox(this, "La velocidad debe ser superior a 0");
                return null;
            }
            // Fijo la velocidad
            cv.setVelocidad(i.intValue());
        } catch (ParseException ex) {
            GuiDialogs.errorBox(this, "Error al leer la velocidad");
            ex.printStackTrace();
            return null;
        }

        // Returned only after the kind-specific data and a nonzero speed have both been read
        // without error.
        return cv;
    }
}
