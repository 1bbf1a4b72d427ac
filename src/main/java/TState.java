import java.awt.Color;
import java.util.Map;

/**
 * A state at room temperature (solid, liquid, gas) and the text colour of its tiles.
 */
class TState
{
	public Color Text;

	public TState(Color text){
		Text = text;
	}

	/**
	Gives the tile text colour that states holds for the given state
	*/
	public static Color getStateColor(String state, Map states){
		return ((TState)states.get(state)).Text;
	}
}
