import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

/**
 * The tests' printer: the JDK's PostScript stream print service that a test sets, writing
 * into a file. Registered in META-INF/services, so print dialogs list it.
 */
public class FilePrintServiceLookup extends PrintServiceLookup {
    static PrintService service;
    
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        return getPrintServices();
    }
    
    public PrintService[] getPrintServices() {
        return (service == null) ? new PrintService[0] : new PrintService[] { service };
    }
    
    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }
    
    public PrintService getDefaultPrintService() {
        return service;
    }
}
