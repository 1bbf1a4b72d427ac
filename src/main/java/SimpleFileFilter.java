import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows folders and the files with one extension.
 */
class SimpleFileFilter extends FileFilter
{
	private String extension;		// without its dot, e.g. "jpg"
	private String description;

	public SimpleFileFilter(String extension, String description){
		this.extension = extension;
		this.description = description;
	}

	public boolean accept(File f){
		return f.isDirectory() || DoFileDialog.getExtension(f.getName()).equals("." + extension);
	}

	public String getDescription(){
		return description + " (*." + extension + ")";
	}

	public String getExtension(){
		return extension;
	}
}
