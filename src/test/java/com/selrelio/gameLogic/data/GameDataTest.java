/*
 * Loads the game's tab-separated tables and level files through Hub.start and checks ids, counts
 * and lookups, and that a bad row fails as its reader does. It also saves progress and money,
 * starts Hub again, and expects the same values back. Finally it checks that level, skill and
 * exp-book rules match the raw rows that row reads from the same files. Each test calls Hub.start
 * first, and the after method runs Hub.fresh so no state leaks between tests.
 */
package com.selrelio.gameLogic.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.selrelio.GMain;
import com.selrelio.core.xml.ActMap;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.core.xml.OutEnemy;
import com.selrelio.gameLogic.ui.Hub;
import com.sg.client.entity.AlienValue;
import com.sg.client.entity.SkillHurt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data files as the game reads them, the save through a restart, and the growth rules against the files. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
	@After
	public void after() {
		// Clears the shared game state that Hub.start loaded, and the tutorial flag, before the
		// next test.
		Hub.fresh();
		GMain.isTeachJump = false;
	}

	private static String[] row(String file, int index) {
		// Skips the header line by adding 1 to the index and splits on tabs. For example,
		// row("alien_value.data", 0) returns the cells of the file's second line. Both Unix and
		// Windows line endings are accepted.
		return Gdx.files.internal("database/" + file).readString("UTF-8").split("\r?\n")[index + 1].split("\t");
	}

	/** Every table and level file loads into its type; a wrong or short row fails as its reader does. */
	@Test
	public void filesLoad() {
		Hub.start();
		for (int a = 0; a < GameData.MAX_ALIEN; a++) {
			assertEquals(a, EntityData.getAlienToId(a).id);
			for (int s = 0; s < GameData.SKILL_NUM; s++)
				assertEquals(s, EntityData.getSkillHurt(a, s).skillId);
			assertNotNull(EntityData.getShake(a));
		}
		// The unlock table is expected to hold 35 entries, laid out as 5 groups of 7 spots that
		// are checked below.
		assertEquals(35, EntityData.getLockWulingData().size);
		for (int g = 0; g < 5; g++) {
			assertEquals(7, EntityData.getLockSpotArray(g).size);
			assertFalse(GameData.getLockData().getLockExtra(g).isEmpty());
		}
		for (int r = 1; r <= 42; r++) {
			assertEquals(r, EntityData.getRankResult(r, true).rank);
			// Ranks 1 to 42 each resolve when the flag is true. The lookup with the flag false
			// returns a row of type 2.
			assertEquals(2, EntityData.getRankResult(r, false).type);
		}
		// Every level file must spawn at least one wave, and each enemy id it names must exist in
		// the enemy table.
		for (FileHandle f : Gdx.files.internal("tmx").list(".xml")) {
			ActMap act = new ActMap(f);
			assertFalse(f.name(), act.outEnemys.size == 0);
			for (OutEnemy oe : act.outEnemys.values())
				for (EnemyData e : oe.enemyDatas)
					assertNotNull(f.name() + " enemy " + e.id, EntityData.getEnemyToId(e.id));
		}
		assertNotNull(EntityData.getTaskconfig(0));
		// Ids run from 0 to MAX_ALIEN - 1, so this id has no row.
		assertNull(EntityData.getAlienToId(GameData.MAX_ALIEN));// no such row

		String[] wrong = row("alien_value.data", 0);
		// Column 3 is numeric, so "x" makes the row's constructor throw NumberFormatException.
		wrong[3] = "x";
		try {
			new AlienValue(wrong);
			fail();
		} catch (NumberFormatException e) {
			// reported as the reader reports it
		}
		try {
			// Four cells are too few for a skill row, so reading the missing columns throws.
			new SkillHurt(new String[] { "0", "1", "光刃斩", "5" });
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
			// a short row
		}
	}

	/** What writeData and writeWealth save comes back after the process starts again. */
	@Test
	public void saveSurvivesARestart() {
		Hub.start();
		GameData.unlockAlien(2);
		GameData.getAlienData(0).upLevel20();
		GameData.getAlienData(0).addExp(77);
		GameData.getAlienData(0).getSkill(3).upLevel();
		GameData.getLockData().charged();
		GameData.getWealth().setGold(12345);
		GameData.getWealth().setDiamond(67);
		GameData.getWealth().addConsumeX(-100);
		GameData.getExpBook(4).setNumber(5);
		GameData.setCurrentAlien(2);
		GameData.writeData();
		GameData.writeWealth();

		// Starting Hub again reloads from storage, so the values asserted below come only from
		// what writeData and writeWealth saved.
		Hub.start();
		assertTrue(GameData.getAlienData(2).isUnlock());
		assertFalse(GameData.getAlienData(1).isUnlock());
		// One upLevel20 from level 1 gives level 21.
		assertEquals(21, GameData.getAlienData(0).getLevel());
		assertEquals(77, GameData.getAlienData(0).getExp());
		assertEquals(2, GameData.getAlienData(0).getSkill(3).getLevel());
		assertEquals(0, GameData.getLockData().getIndex());
		assertEquals(12345, GameData.getGold());
		assertEquals(67, GameData.getDiamond());
		assertEquals(200, GameData.getConsumeX());
		assertEquals(5, GameData.getExpBook(4).getNumber());
		assertEquals(2, GameData.getCurrentAlienId());
	}

	/** Level-up stats, exp needs, exp books and skill prices follow the files. */
	@Test
	public void rulesFollowTheFiles() {
		Hub.start();
		String[] v = row("alien_value.data", 1);
		AlienData hero = GameData.getAlienData(1);
		assertEquals(Integer.parseInt(v[9]), hero.getNextExp());
		hero.upLevel20();// level 21, no board bonus yet
		// Each stat is the level-1 base plus 20 times its per-level growth.
		assertEquals(Integer.parseInt(v[1]) + 20 * Integer.parseInt(v[2]), hero.getHp());
		assertEquals(Integer.parseInt(v[3]) + 20 * Integer.parseInt(v[4]), hero.getAttack());
		assertEquals(Integer.parseInt(v[5]) + 20 * Integer.parseInt(v[6]), hero.getDefence());
		assertEquals(Integer.parseInt(v[9]) + 20 * Integer.parseInt(v[10]), hero.getNextExp());
		hero.upLevel20();
		hero.upLevel20();
		// After 21 and 41, a third upLevel20 stops at the cap of 60.
		assertTrue(hero.isMaxLevel());
		assertEquals(60, hero.getLevel());

		int[] exp = { 200, 1000, 5000 }, price = { 10, 40, 150 };
		for (int i = 0; i < 3; i++) {
			assertEquals(exp[i], GameData.getExpBooks().get(i).getExp());
			assertEquals(price[i], GameData.getExpBooks().get(i).getBuyDiamond());
		}

		// Rows are ordered by hero with SKILL_NUM rows per hero, so this row belongs to hero 1,
		// skill 2.
		String[] s = row("skill_hurt.data", GameData.SKILL_NUM + 2);// hero 1, skill 2
		SkillData skill = hero.getSkill(2);
		assertEquals(s[2], skill.getName());
		assertEquals(Integer.parseInt(s[7]), skill.getNextLevelGold());
		skill.upLevel();
		// One upgrade adds the per-level gold step in column 8 to the base price in column 7.
		// Damage likewise grows by column 6 over the base in column 5.
		assertEquals(Integer.parseInt(s[7]) + Integer.parseInt(s[8]), skill.getNextLevelGold());
		assertEquals(Integer.parseInt(s[5]) + Integer.parseInt(s[6]), skill.getDamage());
	}
}
