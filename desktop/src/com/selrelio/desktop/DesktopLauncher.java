/*
 * Starts the desktop build: marks the run as desktop, installs the desktop platform bridge and
 * opens an 848x480 window that runs GMain.
 */
package com.selrelio.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;

/** Desktop developer build: LogoScreen opens MenuScreen; assets come from src/main/assets. */
public class DesktopLauncher {
	public static void main(String[] args) {
		// Must be set before the application starts, because GMain.create reads this flag to turn
		// on debug logging.
		GMain.OS = true;
		// The bridge is installed before GMain exists, so it is in place before create runs.
		GMessage.setMessage(new DesktopMessage());
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Star Guard");
		config.setWindowedMode(848, 480);
		new Lwjgl3Application(new GMain(), config);
	}
}
