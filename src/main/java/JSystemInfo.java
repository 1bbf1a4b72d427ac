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
        sb.append(new StringBuffer(" Screen size: ").append(size.width).append("x").append(size.height).append("\n").toString());
        
        // Get font list.
        datum = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        sb.append("Fonts Available:\n");
        // Each font family name goes on its own line, indented and in quotes.
        for(int i=0; i<datum.length; i++)
            sb.append(new StringBuffer("     \"").append(datum[i]).append("\"\n").toString());
        
        // This is the raw epoch count, not a formatted date.
        long millis =  System.currentTimeMillis();
        sb.append(new StringBuffer("It has been ").append(millis).append(" milliseconds since January 1st, 1970\n").toString());
        
        // If any property read throws, the rest of this block is skipped. Its header and any lines
        // before the failure stay in the output.
        try {
            sb.append("System Properties:\n");
            sb.append(new StringBuffer("     Java version: ").append(System.getProperty("java.version")).append("\n").toString());
            sb.append(new StringBuffer("     Java vendor: ").append(System.getProperty("java.vendor")).append("\n").toString());
            sb.append(new StringBuffer("     Java vendor's URL: ").append(System.getProperty("java.vendor.url")).append("\n").toString());
            sb.append(new StringBuffer("     Home Java folder: ").append(System.getProperty("java.home")).append("\n").toString());
            sb.append(new StringBuffer("     Java class version: ").append(System.getProperty("java.class.version")).append("\n").toString());
            sb.append(new StringBuffer("     Java class path: ").append(System.getProperty("java.class.path")).append("\n").toString());
            sb.append(new StringBuffer("     Operating System: ").append(System.getProperty("os.name")).append("\n").toString());
            sb.append(new StringBuffer("     Operating system architecture: ").append(System.getProperty("os.arch")).append("\n").toString());
            sb.append(new StringBuffer("     Operating system version: ").append(System.getProperty("os.version")).append("\n").toString());
            sb.append(new StringBuffer("     File separator: ").append(System.getProperty("file.separator")).append("\n").toString());
            sb.append(new StringBuffer("     Path separator: ").append(System.getProperty("path.separator")).append("\n").toString());
            sb.append(new StringBuffer("     User name: ").append(System.getProperty("user.name")).append("\n").toString());
            sb.append(new StringBuffer("     User's home directory: ").append(System.getProperty("user.home")).append("\n").toString());
            sb.append(new StringBuffer("     Current working directory: ").append(System.getProperty("user.dir")).append("\n").toString());
            
            // Get extended information on path components.
            sb.append("File Properties:\n");
            sb.append(new StringBuffer("     Path Separator String: ").append(File.pathSeparator).append("\n").toString());
            sb.append(new StringBuffer("     Path Separator char: ").append(File.pathSeparatorChar).append("\n").toString());
            sb.append(new StringBuffer("     Separator String: ").append(File.separator).append("\n").toString());
            sb.append(new StringBuffer("     Separator char: ").append(File.separatorChar).append("\n").toString());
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
        sb.append(new StringBuffer("     Free memory: ").append(runtime.freeMemory()).append(" bytes\n").toString());
        sb.append(new StringBuffer("     Total memory: ").append(runtime.totalMemory()).append(" bytes\n").toString());
        // Both values are read again here, so "in use" may not exactly equal the difference of the
        // two figures printed above.
        sb.append(new StringBuffer("     Memory in use: ").append(runtime.totalMemory()-runtime.freeMemory()).append(" bytes\n").toString());
        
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
                        sb.append(new StringBuffer("     \"").append(line).append("\" = \"").append(System.getProperty(line)).append("\"\n").toString());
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
            if(chr == '\r') line = new StringBuffer(line).append("\\r").toString();
            else if(chr == '\n') line = new StringBuffer(line).append("\\n").toString();
            else line = new StringBuffer(line).append(chr).toString();
        }
        sb.append(new StringBuffer("     \"line.separator\" = \"").append(line).append("\"\n").toString());
        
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
                sb.append(new StringBuffer("     \"").append(obj).append("\" = \"").append(defaults.get(obj)).append("\"\n").toString());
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
