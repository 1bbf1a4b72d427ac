/*
 * Tests the Table menu's save and print commands on the frame that Gui supplies, working the
 * dialogs through the Gui helpers. Before each test the table and status bar are looked up, and
 * the status text is polled to learn when saving or printing has finished. Saves go to a temporary
 * folder and are read back to check their size and pixels. Printing uses a PostScript stream
 * service placed in FilePrintServiceLookup.service, and the finally block clears it again for
 * later tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TableMenuTest extends Gui {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    
    private AtomicTable table;
    private StatusBar sb;
    
    @Before
    public void findParts() throws Exception {
        table = (AtomicTable) Gui.find(frame.getContentPane(), AtomicTable.class);
        sb = (StatusBar) Gui.find(frame.getContentPane(), StatusBar.class);
    }
    
    /**
     * Polls up to 100 times at 100 ms, about ten seconds, then asserts with the current text as
     * the failure message.
     */
    private void waitForStatus(String start) throws Exception {
        for(int n=0; n<100 && !sb.getText().startsWith(start); n++)
            Thread.sleep(100);
        assertTrue(sb.getText(), sb.getText().startsWith(start));
    }
    
    /** Saves through the Table menu, typing name with the filter at the given index. */
    private void save(int filter, String name) throws Exception {
        Window dialog = Gui.clickAndWaitFor(Gui.menuItem(frame, "Table", "Save Table Image..."), JFileChooser.class);
        JFileChooser fc = (JFileChooser) Gui.find(dialog, JFileChooser.class);
        Gui.edt(() -> {
            // Index 0 is the filter that gives ".jpg" and index 1 the one that gives ".bmp", as
            // the test below relies on.
            fc.setFileFilter(fc.getChoosableFileFilters()[filter]);
            fc.setSelectedFile(new File(dir.getRoot(), name));
            fc.approveSelection();
        });
    }
    
    @Test
    public void saveWritesJpegAndBitmapAtTheTablesSize() throws Exception {
        // A name with no extension takes the chosen filter's.
        save(0, "table");
        waitForStatus("Saved ");
        BufferedImage jpg = ImageIO.read(new File(dir.getRoot(), "table.jpg"));
        assertEquals(table.getWidth(), jpg.getWidth());
        assertEquals(table.getHeight(), jpg.getHeight());
        
        // Blanks the status so the second wait cannot match the first save's "Saved " text.
        Gui.edt(() -> sb.setText(" "));
        save(1, "table.bmp");
        waitForStatus("Saved ");
        BufferedImage bmp = ImageIO.read(new File(dir.getRoot(), "table.bmp"));
        assertEquals(table.getWidth(), bmp.getWidth());
        assertEquals(table.getHeight(), bmp.getHeight());
        // 24 bits per pixel, so the bitmap holds RGB with no alpha channel.
        assertEquals(24, bmp.getColorModel().getPixelSize());
        // The hydrogen tile is in the top left corner, in its type's colour.
        assertEquals(0xA0FFA0, bmp.getRGB(15, 30) & 0xFFFFFF);
    }
    
    @Test
    public void cancelledSaveWritesNothing() throws Exception {
        Window dialog = Gui.clickAndWaitFor(Gui.menuItem(frame, "Table", "Save Table Image..."), JFileChooser.class);
        JFileChooser fc = (JFileChooser) Gui.find(dialog, JFileChooser.class);
        Gui.edt(() -> {
            fc.setSelectedFile(new File(dir.getRoot(), "table.jpg"));
            fc.cancelSelection();
        });
        // The empty task only waits for a round trip through Gui.edt before the folder and status
        // are checked.
        Gui.edt(() -> {});
        assertEquals(0, dir.getRoot().list().length);
        assertEquals(" ", sb.getText());
    }
    
    private void clickInPrintDialog(String text) throws Exception {
        Window dialog = Gui.clickAndWaitFor(Gui.menuItem(frame, "Table", "Print Table Image..."), JTabbedPane.class);
        List buttons = Gui.findAll(dialog, JButton.class);
        for(int i=0; i<buttons.size(); i++) {
            JButton button = (JButton) buttons.get(i);
            // Every button whose text matches is clicked, not just the first.
            if( button.getText().equals(text) ) Gui.edt(() -> button.doClick());
        }
    }
    
    @Test
    public void printPrintsTheTableOnOnePage() throws Exception {
        File out = dir.newFile("table.ps");
        // Takes the first factory that turns Printable documents into PostScript, and its service
        // writes into the temporary file; if no factory exists, indexing [0] fails the test.
        FilePrintServiceLookup.service = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
            DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(new FileOutputStream(out));
        try {
            clickInPrintDialog("Cancel");
            Gui.edt(() -> {});
            // The file was created empty by newFile, so a length of zero shows that Cancel printed
            // nothing.
            assertEquals(0, out.length());
            
            clickInPrintDialog("Print");
            waitForStatus("Printed");
            // ISO-8859-1 maps each byte to one character, so any binary content in the PostScript
            // decodes without error.
            String ps = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
            assertTrue(ps.startsWith("%!PS"));
            // One page marker splits the text into two pieces, so 2 - 1 = 1 page.
            assertEquals(1, ps.split("\n%%Page:").length - 1);
        } finally {
            FilePrintServiceLookup.service = null;
        }
    }
}
