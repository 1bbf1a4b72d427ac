import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Provides a means of getting real-time information about the running
 * JVM and underlying OS.
 */
class JSystemInfo extends JScrollPane implements ActionListener {
    /**
     * JTextArea to hold the output data.
     */
    private JTextArea ta;
    
    /**
     * Create a new instance of the JSystemInfo class.
     */
    public JSystemInfo() {
        // The text area is the viewport view, so scrolling is handled by this pane and the text
        // can't be edited.
        super();
        ta = new JTextArea();
        this.setViewportView(ta);
        ta.setEditable(false);
        
        // The preferred size is half the screen in each direction. For example, a 1920x1080 screen
        // gives 960x540.
        this.setPreferredSize(new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width/2, Toolkit.getDefaultToolkit().getScreenSize().height/2));
        
        // The constructor fills the text right away, so the pane is never shown empty.
        refresh();
    }
    
    /**
     * Obtain data from JVM.
     */
    public void refresh() {
        // Each call rebuilds the whole report and replaces the previous text. Sections that fail
        // are dropped, but their headers may already have been written. It always ends with a
        // beep.
        String line;
        int res;
        Dimension size;
        String [] datum;
        
        // Get Toolkit related system stuff.
        Toolkit tkt    = Toolkit.getDefaultToolkit();
        // The resolution is in dots per inch. The size is in pixels.
        res    = tkt.getScreenResolution();
        size   = tkt.getScreenSize();
        
        StringBuffer sb = new StringBuffer();
        sb.append("Screen Resolution (in dpi): ");
        sb.append(String.valueOf(res));
        sb.append(" Screen size: " + size.width + "x" + size.height + "\n");
        
        // Get font list.
        datum = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        sb.append("Fonts Available:\n");
        // Each font family name goes on its own line, indented and in quotes.
        for(int i=0; i<datum.length; i++)
            sb.append("     \"" + datum[i] + "\"\n");
        
        // This is the raw epoch count, not a formatted date.
        long millis =  System.currentTimeMillis();
        sb.append("It has been " + millis + " milliseconds since January 1st, 1970\n");
        
        // If any property read throws, the rest of this block is skipped. Its header and any lines
        // before the failure stay in the output.
        try {
            sb.append("System Properties:\n");
            sb.append("     Java version: " + System.getProperty("java.version") + "\n");
            sb.append("     Java vendor: " + System.getProperty("java.vendor") + "\n");
            sb.append("     Java vendor's URL: " + System.getProperty("java.vendor.url") + "\n");
            sb.append("     Home Java folder: " + System.getProperty("java.home") + "\n");
            sb.append("     Java class version: " + System.getProperty("java.class.version") + "\n");
            sb.append("     Java class path: " + System.getProperty("java.class.path") + "\n");
            sb.append("     Operating System: " + System.getProperty("os.name") + "\n");
            sb.append("     Operating system architecture: " + System.getProperty("os.arch") + "\n");
            sb.append("     Operating system version: " + System.getProperty("os.version") + "\n");
            sb.append("     File separator: " + System.getProperty("file.separator") + "\n");
            sb.append("     Path separator: " + System.getProperty("path.separator") + "\n");
            sb.append("     User name: " + System.getProperty("user.name") + "\n");
            sb.append("     User's home directory: " + System.getProperty("user.home") + "\n");
            sb.append("     Current working directory: " + System.getProperty("user.dir") + "\n");
            
            // Get extended information on path components.
            sb.append("File Properties:\n");
            sb.append("     Path Separator String: " + File.pathSeparator + "\n");
            sb.append("     Path Separator char: " + File.pathSeparatorChar + "\n");
            sb.append("     Separator String: " + File.separator + "\n");
            sb.append("     Separator char: " + File.separatorChar + "\n");
        } catch(Exception e) {
            // Does not matter; the security manager is simply
            // forbidding us from accessing this.
        }
        
        // Get information about system memory.
        sb.append("System Memory Information:\n");
        Runtime runtime = Runtime.getRuntime();
        // gc() is only a request. Free memory is read after it so that collectible garbage is less
        // likely to count as used.
        runtime.gc();
        sb.append("     Free memory: " + runtime.freeMemory() + " bytes\n");
        sb.append("     Total memory: " + runtime.totalMemory() + " bytes\n");
        // Both values are read again here, so "in use" may not exactly equal the difference of the
        // two figures printed above.
        sb.append("     Memory in use: " + (runtime.totalMemory()-runtime.freeMemory()) + " bytes\n");
        
        try {
            sb.append("Dump of all defined properties:\n");
            // The loop runs through every property name. A failure on one entry skips only that
            // entry, because of the inner catch.
            for(Enumeration enu = System.getProperties().propertyNames(); enu.hasMoreElements();) {
                try {
                    // A key that is not a String throws ClassCastException, and the inner handler
                    // drops just that entry.
                    line = (String) enu.nextElement();
                    // line.separator holds raw control characters that would break the
                    // one-line-per-property layout. It is printed escaped below instead.
                    if(!line.equals("line.separator"))
                        sb.append("     \"" + line + "\" = \"" + System.getProperty(line) + "\"\n");
                } catch(Exception e1) {
                    // One property can be absent; ignore this exception.
                    continue;
                }
            }
        } catch(Exception e) {
            // Does not matter; the security manager is simply
            // forbidding us from accessing this.
        }
        
        // Show the line separator with its control characters escaped.
        String separator = System.getProperty("line.separator");
        // Each CR or LF becomes a visible escape; other characters are copied as they are. For
        // example, "\r\n" becomes the four characters \r\n.
        line = "";
        for(int i=0; i<separator.length(); i++) {
            char chr = separator.charAt(i);
            if(chr == '\r') line = line + "\\r";
            else if(chr == '\n') line = line + "\\n";
            else line = line + chr;
        }
        sb.append("     \"line.separator\" = \"" + line + "\"\n");
        
        // Get information about Java Swing, if available.
        try {
            sb.append("Dump of Swing properties:\n");
            // The lookup is by name and by reflection, so any failure in it lands in the catch and
            // only this section is lost. getDefaults is static, so invoke gets a null target.
            Class cls = Class.forName("javax.swing.UIManager");
            Method mth = cls.getMethod("getDefaults", new Class[]{ });
            Hashtable defaults = (Hashtable) mth.invoke(null, new Object[]{ });
            for(Enumeration enu = defaults.keys(); enu.hasMoreElements();) {
                Object obj = enu.nextElement();
                sb.append("     \"" + obj + "\" = \"" + defaults.get(obj) + "\"\n");
            }
        } catch(Exception e) {
            // Does not matter; Swing information is optional.
        }
        
        sb.append("=== End of output ===\n");
        // setText replaces the previous contents, so repeated refreshes do not pile up.
        ta.setText(sb.toString());
        
        // Beep to inform user he/she/it can read the newly-obtained data.
        tkt.beep();
    }
    
    /**
     * Process events fired by components associated with JSystemInfo.
     *
     * @param ae The ActionEvent to process.
     */
    public void actionPerformed(ActionEvent ae) {
        // Only the exact, case-sensitive command "Refresh" triggers a rebuild. All other commands
        // are ignored.
        if( ae.getActionCommand().equals("Refresh") ) refresh();
    }
}
