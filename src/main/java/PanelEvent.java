import java.awt.AWTEvent;

/**
 * The event that PropertyPanelManager hands to its IPanelListeners. Its ids lie above
 * AWTEvent.RESERVED_ID_MAX: 2000 deactivate, 2001 activate, 2002 element selected, 2003 style
 * changed.
 */
class PanelEvent extends AWTEvent {
    /**
     * The selected element, or null for the events that are not about one.
     */
    private TElement element;
    
    /**
     * The style is taken for the style event; no listener reads it yet.
     */
    public PanelEvent(int id, Object source, TElement element, int style) {
        super(source, id);
        this.element = element;
    }
    
    public TElement getElement() {
        return(element);
    }
}
