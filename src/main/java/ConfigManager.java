import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings in config.properties: what the program may do on this machine.
 */
class ConfigManager
{
	private Properties settings = new Properties();

	public ConfigManager() throws IOException{
		InputStream in = getClass().getResourceAsStream("/config.properties");
		settings.load(in);
		in.close();
	}

	public boolean canWriteFiles(){
		return "true".equals(settings.getProperty("canWriteFiles"));
	}

	public boolean canPrint(){
		return "true".equals(settings.getProperty("canPrint"));
	}
}
