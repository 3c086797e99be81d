package com.selrelio;

import static org.junit.Assert.assertTrue;

import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.gameLogic.scene.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone start: runs the activity in the Robolectric host and prints the screens it passes. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStart {
	@Test
	public void startsAndEntersTheHub() {
		PhoneHost phone = new PhoneHost();
		phone.print = true;
		assertTrue(phone.until(StartScreen.class, 3000));
		phone.toHub();
		assertTrue(phone.screen() instanceof MainScreen);
	}
}
