import java.awt.Color;
import java.util.Map;

/**
 * A chemical series (alkali metal, halogen, ...) and the background of its tiles.
 */
class TElementType
{
	public Color Background;

	public TElementType(Color background){
		Background = background;
	}

	/**
	Gives the tile background that types holds for the given series
	*/
	public static Color getTypeColor(String type, Map types){
		return ((TElementType)types.get(type)).Background;
	}
}
