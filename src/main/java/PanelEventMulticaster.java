/**
 * Chains two IPanelListeners into one, so that PropertyPanelManager holds a single listener
 * however many are registered. Each call goes to a and then to b.
 */
class PanelEventMulticaster implements IPanelListener {
    private IPanelListener a;
    private IPanelListener b;
    
    public PanelEventMulticaster(IPanelListener a, IPanelListener b) {
        this.a = a;
        this.b = b;
    }
    
    /**
     * Returns the chain without oldl, or null when nothing is left of it.
     */
    public static IPanelListener remove(IPanelListener chain, IPanelListener oldl) {
        if( chain == oldl || chain == null )
            return(null);
        if( !(chain instanceof PanelEventMulticaster) )
            return(chain);
        
        PanelEventMulticaster pem = (PanelEventMulticaster) chain;
        IPanelListener a2 = remove(pem.a, oldl);
        IPanelListener b2 = remove(pem.b, oldl);
        if( a2 == pem.a && b2 == pem.b )
            return(pem);
        return (a2 == null) ? b2 : (b2 == null) ? a2 : new PanelEventMulticaster(a2, b2);
    }
    
    public void setAtom(PanelEvent e) {
        a.setAtom(e);
        b.setAtom(e);
    }
    
    public void onActivate(PanelEvent e) {
        a.onActivate(e);
        b.onActivate(e);
    }
    
    public void onDeactivate(PanelEvent e) {
        a.onDeactivate(e);
        b.onDeactivate(e);
    }
    
    public void setStyle(PanelEvent e) {
        a.setStyle(e);
        b.setStyle(e);
    }
}
