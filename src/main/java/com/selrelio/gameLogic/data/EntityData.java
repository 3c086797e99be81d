/*
 * Loads every static table once into static maps and arrays, then serves lookups by id. loadData
 * reads the tab-separated tables through table(), the lock boards from JSON and the stories and
 * tasks from XML, and hands the AI, status and shake files to their readers. All getters read what
 * loadData filled, so it must run before any of them.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.selrelio.gameLogic.config.AIConfig;
import com.selrelio.gameLogic.config.ShakeReader;
import com.selrelio.gameLogic.config.StatusXmlReader;
import com.selrelio.gameLogic.config.StoryConfig;
import com.selrelio.gameLogic.config.TaskConfig;
import com.selrelio.pak.PAK_ASSETS;
import com.sg.client.entity.AlienValue;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;
import com.sg.client.entity.MonsterValue;
import com.sg.client.entity.RankResult;
import com.sg.client.entity.SkillHurt;

/**
 * The static game tables, read once from database/ (tab-separated .data with a header line, and
 * XML) and dataUI/lockN.json.
 */
public final class EntityData implements PAK_ASSETS {
	/**
	 * Set before any reading, so a second loadData call returns at once even if the first one
	 * threw partway.
	 */
	private static boolean loaded;
	private static final IntMap<AlienValue> aliens = new IntMap<AlienValue>();
	private static final IntMap<SkillHurt> skillHurts = new IntMap<SkillHurt>();
	private static final IntMap<MonsterValue> monsters = new IntMap<MonsterValue>();
	private static final IntMap<RankResult> rankResults = new IntMap<RankResult>();
	private static final Array<LockWuling> lockWulings = new Array<LockWuling>();
	private static final Array<LockExtra> lockExtras = new Array<LockExtra>();
	private static final Array<Array<Spot>> spots = new Array<Array<Spot>>();
	private static final IntMap<StoryConfig> stories = new IntMap<StoryConfig>();
	private static final IntMap<TaskConfig> tasks = new IntMap<TaskConfig>();
	private static ObjectMap<Integer, AIConfig> aiConfigs;
	private static final StatusXmlReader status = new StatusXmlReader();
	private static final ShakeReader shake = new ShakeReader();

	private EntityData() {
	}

	public static void loadData() {
		if (loaded)
			return;
		loaded = true;
		for (String[] r : table(DATABASE_ALIEN_VALUE)) {
			AlienValue v = new AlienValue(r);
			aliens.put(v.id, v);
		}
		for (String[] r : table(DATABASE_SKILL_HURT)) {
			SkillHurt s = new SkillHurt(r);
			// The key is alienId * SKILL_NUM + skillId, which is unique while skillId stays below
			// SKILL_NUM; getSkillHurt builds the same key. When a key repeats, the later row
			// replaces the earlier one.
			skillHurts.put(s.alienId * GameData.SKILL_NUM + s.skillId, s);
		}
		for (String[] r : table(DATABASE_MONSTER_VALUE)) {
			MonsterValue m = new MonsterValue(r);
			monsters.put(m.id, m);
		}
		for (String[] r : table(DATABASE_RANK_RESULT)) {
			RankResult rr = new RankResult(r);
			// Each rank has two slots: type 1 lands on rank * 2 and type 2 on rank * 2 + 1, so
			// rank 3 with type 2 is key 7.
			rankResults.put(rr.rank * 2 + rr.type - 1, rr);
		}
		for (String[] r : table(DATABASE_LOCK_WULING))
			lockWulings.add(new LockWuling(r));
		for (String[] r : table(DATABASE_LOCK_EXTRA))
			lockExtras.add(new LockExtra(r));
		Json json = new Json();
		// Boards are added in order from DATAUI_LOCK0 to DATAUI_LOCK4, so getLockSpotArray takes
		// its grid as an index from 0.
		for (int i = DATAUI_LOCK0; i <= DATAUI_LOCK4; i++)
			spots.add(json.fromJson(Array.class, Spot.class, Gdx.files.internal(DATAUI_PATH + DATAUI_NAME[i])));
		XmlReader reader = new XmlReader();
		for (XmlReader.Element e : reader.parse(file(DATABASE_STORYCONFIG)).getChildrenByName("rank"))
			stories.put(e.getIntAttribute("id"), new StoryConfig(e));
		for (XmlReader.Element e : reader.parse(file(DATABASE_TASKCONFIG)).getChildrenByName("config"))
			tasks.put(e.getIntAttribute("id"), new TaskConfig(e));
		aiConfigs = AIConfig.load(file(DATABASE_AICONFIG));
		status.load(file(DATABASE_STATUSCONFIG));
		shake.load(file(DATABASE_SHAKECONFIG));
	}

	private static FileHandle file(int id) {
		return Gdx.files.internal(DATABASE_PATH + DATABASE_NAME[id]);
	}

	/** The rows of a .data file after its header; blank lines and # comments are skipped. */
	private static Array<String[]> table(int id) {
		Array<String[]> rows = new Array<String[]>();
		String[] lines = file(id).readString("UTF-8").split("\r?\n");
		for (int i = 1; i < lines.length; i++)
			if (lines[i].length() > 0 && lines[i].charAt(0) != '#')
				rows.add(lines[i].split("\t"));
		return rows;
	}

	/**
	 * Returns the loaded Array itself, shared by every caller.
	 */
	public static Array<LockWuling> getLockWulingData() {
		return lockWulings;
	}

	public static Array<LockExtra> getLockExtraData() {
		return lockExtras;
	}

	public static SkillHurt getSkillHurt(int alienId, int skillId) {
		return skillHurts.get(alienId * GameData.SKILL_NUM + skillId);
	}

	public static AlienValue getAlienToId(int alienId) {
		return aliens.get(alienId);
	}

	public static MonsterValue getEnemyToId(int enemyId) {
		return monsters.get(enemyId);
	}

	public static Array<Spot> getLockSpotArray(int grid) {
		return spots.get(grid);
	}

	public static TaskConfig getTaskconfig(int id) {
		return tasks.get(id);
	}

	/** null when the rank has no story */
	public static StoryConfig getStoryconfig(int rank) {
		return stories.get(rank);
	}

	public static RankResult getRankResult(int rank, boolean simple) {
		// simple picks the type 1 row at rank * 2, otherwise the type 2 row; a rank with no row
		// gives null.
		return rankResults.get(rank * 2 + (simple ? 0 : 1));
	}

	public static AIConfig getAIConfig(int id) {
		// aiConfigs is null until loadData runs, unlike the final maps, which start out empty.
		return aiConfigs.get(id);
	}

	public static StatusXmlReader.StatusConfig getStatus(int id) {
		return status.getConfigs().get(id);
	}

	public static ShakeReader.Shake getShake(int alienId) {
		return shake.getShakeRoleConfig().get(alienId);
	}
}
