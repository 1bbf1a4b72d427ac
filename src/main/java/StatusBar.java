import javax.swing.JLabel;
import javax.swing.border.BevelBorder;

/**
 * The line of text at the bottom of the main window.
 */
class StatusBar extends JLabel
{
	public StatusBar(){
		super(" ");
		setBorder(new BevelBorder(BevelBorder.LOWERED));
	}
}
