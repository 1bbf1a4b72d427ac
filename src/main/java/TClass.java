import java.awt.Color;
import java.util.Map;

/**
 * An element class (metal, metalloid or nonmetal) and the border of its tiles.
 */
class TClass
{
	public Color Border;

	public TClass(Color border){
		Border = border;
	}

	/**
	Gives the tile border that classes holds for the given class
	*/
	public static Color getClassColor(String classType, Map classes){
		return ((TClass)classes.get(classType)).Border;
	}
}
