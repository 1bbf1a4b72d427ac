import java.awt.Component;
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Asks for a file in a modal file chooser: a file to write for FileDialog.SAVE, one to open for
 * FileDialog.LOAD.
 */
class DoFileDialog
{
	private String path = "";		// the chosen path, "" when the user cancelled

	public DoFileDialog(Component parent, String title, int mode, FileFilter[] filters){
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(title);
		fc.setAcceptAllFileFilterUsed(false);
		for (int i = 0; i < filters.length; i++)
			fc.addChoosableFileFilter(filters[i]);
		fc.setFileFilter(filters[0]);

		int result = (mode == FileDialog.SAVE) ? fc.showSaveDialog(parent) : fc.showOpenDialog(parent);
		if (result != JFileChooser.APPROVE_OPTION)
			return;

		path = fc.getSelectedFile().getPath();
		// A name typed without an extension is saved with the chosen filter's
		if (mode == FileDialog.SAVE && getExtension(path).equals("") && fc.getFileFilter() instanceof SimpleFileFilter)
			path = path + "." + ((SimpleFileFilter)fc.getFileFilter()).getExtension();
	}

	public String getPath(){
		return path;
	}

	/**
	Gives the extension of a file name with its leading dot and in lower case, "" when it has none
	*/
	public static String getExtension(String name){
		String file = new File(name).getName();
		int dot = file.lastIndexOf('.');
		return (dot < 0) ? "" : file.substring(dot).toLowerCase();
	}
}
