/*
 * Builds an about panel with a read-only HTML pane inside a scroll pane in the centre and a single
 * close button at the bottom. The close button hides whatever top-level window holds the panel, so
 * the panel has to be shown inside a window for it to work. The same button carries both the OK
 * and the cancel annotations from the dialogs library, so it is the one control for either role.
 */
package vista;

import ar.com.juancavallotti.complexdialogs.CancelButton;
import ar.com.juancavallotti.complexdialogs.OkButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Esta clase es la descripción de la aplicación
 * 
 */
public class PanelAcerca extends JPanel {

    /**
     * Both annotations go on this one button because the panel has no separate accept or cancel
     * action.
     */
    @OkButton
    @CancelButton
    private JButton jButton1;
    private JEditorPane jEditorPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;

    public PanelAcerca() {
        initComponents();
    }

    /**
     * Hides the window rather than disposing it; getTopLevelAncestor returns null while the panel
     * is not inside a window.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        getTopLevelAncestor().setVisible(false);
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jScrollPane1 = new JScrollPane();
        jEditorPane1 = new JEditorPane();

        // Horizontal gap of 6 pixels and no vertical gap between the border regions.
        setLayout(new BorderLayout(6, 0));

        jButton1.setText("Cerrar");
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);

        add(jPanel1, BorderLayout.SOUTH);

        jEditorPane1.setEditable(false);
        // The content type is set before setText so the markup is rendered as HTML instead of
        // shown as plain text.
        jEditorPane1.setContentType("text/html");
        jEditorPane1.setText("<html>\n" +
                "  <head>\n" +
                "  </head>\n" +
                "  <body>\n" +
                "    <p style=\"margin-top: 0; font-family: Verdana\">\n" +
                "      <strong>GP 300 Versión 3.0</strong> <br />\n" +
                "Desarrollado por Equipo Ejemplo <br />\n" +
                "Contacto: <a href=\"mailto://info@ejemplo.example\">info@ejemplo.example</a> <br />\n" +
                "<a href=\"http://www.ejemplo.example\">www.ejemplo.example</a>\n" +
                "    </p>\n" +
                "  </body>\n" +
                "</html>\n");
        jEditorPane1.setToolTipText("");

        jScrollPane1.setViewportView(jEditorPane1);

        add(jScrollPane1, BorderLayout.CENTER);
    }
}
