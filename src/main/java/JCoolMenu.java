import javax.swing.JMenu;

/**
 * A menu of the main window's menu bar.
 */
class JCoolMenu extends JMenu
{
	public JCoolMenu(String title){
		super(title);
	}
}
