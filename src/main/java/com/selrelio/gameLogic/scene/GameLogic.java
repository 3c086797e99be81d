/*
 * Runs one battle as static state, driven by run once per frame. Enemy AI acts first; when the
 * field is clear, the next wave waits for the camera, a boss wave first shows a banner that later
 * calls showBoss, and after the last wave win runs. hit, slidng and burn apply damage, feed the
 * combo through event 3, and remove killed enemies while summing their gold and exp. clear
 * replaces the shared groups and nulls GameControl.control, so a GameControl must be built after
 * clear, and ui() works only while one exists.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.ActMap;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.core.xml.OutEnemy;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.bullet.SpineBullet;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.config.ShakeReader;
import com.selrelio.gameLogic.config.StatusXmlReader;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.ComeBoss;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.GameFailure;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.sg.client.entity.MonsterValue;
import com.sg.client.entity.RankResult;
import com.zifeiyu.tools.Tools;

/**
 * The battle model: waves from the act file, enemy AI, hits, combo, drops, boss, revive, victory
 * and defeat. Rank and rank type outlive a game; everything else is reset by clear().
 */
public class GameLogic {
	/**
	 * A monster counts as a boss only when its data flags it and its id is here.
	 */
	private static final int[] BOSSES = { 1, 9, 10, 5, 8, 3, 11, 12, 13 };
	public static Group numberUi = new Group();
	/**
	 * clear replaces these groups; GameControl attaches whichever instances exist when it is
	 * built.
	 */
	static Group roles = new Group(), bullets = new Group();
	private static Group effectFS = new Group();
	private static final Array<Alien> aliens = new Array<Alien>();
	private static final Array<Enemy> enemies = new Array<Enemy>();
	private static final Array<OutEnemy> waves = new Array<OutEnemy>();
	private static final Rectangle rect = new Rectangle(), box = new Rectangle();
	private static int rank = 1, rankType = 1, extraGold, activity = -1, wave, exp;
	static boolean pause, started, over;
	/**
	 * bossComing stalls run between the banner and showBoss; lowHp keeps the warning sound to once
	 * per life.
	 */
	private static boolean bossComing, lowHp;
	/**
	 * comboTimer counts seconds since the last enemy hit; hitEnemy resets it.
	 */
	private static float time, comboTimer;
	/** The furthest camera offset: the lock of the live or the next wave. */
	static float camMax;

	public GameLogic() {
		clear();
	}

	public void run(float delta) {
		if (pause || !started || over) {
			return;
		}
		time += delta;
		Alien alien = aliens.first();
		// Time accrues only while a combo runs; past 2 s without a hit the combo-end event is
		// sent, and again on each later frame while continuous stays above 0.
		if (GameAssist.continuous > 0 && (comboTimer += delta) > 2) {
			notice(1);
		}
		for (int i = enemies.size - 1; i >= 0; i--) {
			enemies.get(i).ai(delta, alien);
		}
		// A wave only advances when no enemy is left, no boss banner is pending and the hero
		// lives.
		if (enemies.size > 0 || bossComing || alien.isDead()) {
			return;
		}
		// wave counts spawned waves, so once all are spawned and cleared the battle is won.
		if (wave >= waves.size) {
			win(alien);
			return;
		}
		OutEnemy oe = waves.get(wave);
		float maxX = 0;
		int boss = 0;
		for (EnemyData ed : oe.enemyDatas) {
			maxX = Math.max(maxX, ed.x);
			MonsterValue mv = EntityData.getEnemyToId(ed.id);
			if (boss == 0 && mv.boss && isBoss(mv.monsterId)) {
				boss = mv.monsterId;
			}
		}
		// The camera limit leaves 120 past the furthest enemy on an 848 wide view: maxX 1000 gives
		// 272; any maxX up to 728 gives 0.
		camMax = Math.max(0, maxX + 120 - 848);
		// The wave comes once the camera has followed the hero to it.
		if (Tools.setOffX < camMax - 1) {
			return;
		}
		// The boss wave is not spawned here: showBoss spawns it when the banner reaches its event.
		if (boss > 0) {
			bossComing = true;
			final int id = boss;
			ui().story("boss", () -> {
				GSound.initMusic(0);
				GSound.playMusic();
				ComeBoss comeBoss = new ComeBoss();
				comeBoss.initUI(id);
				ui().comeBoss = comeBoss;
				GameStage.addToLayer(GameLayer.top, comeBoss);
			});
		} else {
			spawn(oe);
		}
	}

	private static void spawn(OutEnemy oe) {
		// wave is advanced first, so the waves.get(wave) that run and showBoss read is always the
		// next unspawned wave.
		wave++;
		for (EnemyData ed : oe.enemyDatas) {
			Enemy e = creatEnemy(ed);
			enemies.add(e);
			roles.addActor(e);
			GameAssist.addParticle(14, effectFS, e.getX(), e.getY() - 60);
		}
		GSound.playSound(15);
		// The guided second battle (guide step 4/18) opens the swipe event on its first wave.
		if (Teaching.getGroudId() == 4 && Teaching.getChildId() == 18) {
			ui().killMove();
		}
	}

	private static void win(Alien alien) {
		over = true;
		// Integer percent of hp left: 45 of 120 gives 4500 / 120 = 37; t truncates the seconds.
		final int hp = alien.getHp() * 100 / alien.getMaxHp(), t = (int) time;
		final RankResult result = EntityData.getRankResult(rank, rankType == 1);
		GameAssist.addParticle(2, ui(), 424, 240);
		// After 1.5 s the hero gets kill exp plus the rank's exp, and the result screen opens.
		ui().addAction(Actions.delay(1.5f, Actions.run(() -> {
			GameData.getCurrentAlien().addExp(exp + result.exp);
			GameSuccess success = new GameSuccess();
			success.setInfo(exp + result.exp, result.gold, result.consumeX);
			success.setNumber(hp, t);
			success.setComplete(hp >= result.hp, t <= result.time);
			success.initUI();
			ui().addActor(success);
		})));
	}

	private static void lose() {
		over = true;
		GameFailure failure = new GameFailure();
		failure.initUI();
		ui().addActor(failure);
	}

	/**
	 * Accepting revives the first hero and rearms the low-hp sound; declining ends the battle as
	 * lost.
	 */
	private static void offerRevive() {
		Revive revive = new Revive();
		revive.setNotice(new NoticeInterface.NoticeAdapter() {
			@Override
			public void sendSuccess() {
				lowHp = false;
				aliens.first().revive();
			}

			@Override
			public void sendCancel() {
				lose();
			}
		});
		revive.initUI();
		ui().addActor(revive);
	}

	/** Hits every opposing live role whose box overlaps r, once per role in done (if given); returns the count. */
	public static int hit(Role attacker, Rectangle r, int skillId, int hitIndex, int status, ObjectSet<Role> done) {
		if (!started || over) {
			return 0;
		}
		int n = 0;
		// Camp 1 strikes enemies; any other camp strikes only the hero, and the attacker must then
		// be an Enemy.
		if (attacker.getCamp() == 1) {
			// The shake plays once per skill call by a hero, even if nothing is hit.
			if (skillId > 0 && attacker instanceof Alien) {
				shake(((Alien) attacker).getId());
			}
			for (int i = enemies.size - 1; i >= 0; i--) {
				Enemy e = enemies.get(i);
				// Overlap is tested first, so done records only enemies actually hit; if done
				// already holds one, add fails and it is skipped, so calls sharing done hit each
				// enemy once.
				if (r.overlaps(e.getBox(box)) && (done == null || done.add(e))) {
					hitEnemy(e, skillId, hitIndex, status, 1);
					n++;
				}
			}
		} else {
			Alien a = aliens.first();
			if (a.isCanHit() && r.overlaps(a.getBox(box))) {
				hitAlien(a, (Enemy) attacker);
				n++;
			}
		}
		return n;
	}

	/** Damage = (attack x skill base % + skill damage) x the hit's % (skill_hurt) x doubleAttack x factor, crit x1.5, minus defence. */
	private static void hitEnemy(Enemy e, int skillId, int hitIndex, int status, float factor) {
		Alien a = aliens.first();
		AlienData d = GameData.getAlienData(a.getId());
		SkillData s = d.getSkill(MathUtils.clamp(skillId, 0, 4));
		// random(99) yields 0..99, so getCrit is a percent chance: 10 crits on 10 of 100 values.
		boolean crit = MathUtils.random(99) < d.getCrit();
		float dmg = (d.getAttack() * s.getBaseAttack() / 100f + s.getDamage()) * s.skillHurt.getHurt(hitIndex) / 100f
				* GameScreen.doubleAttack * factor;
		// Example: attack 100, base 150, damage 20, hurt 50, doubleAttack and factor 1 give 170 x
		// 0.5 = 85; a crit makes 127; less defence 30 that is 97, else 55; never below 1.
		int v = Math.max(1, (int) (crit ? dmg * 1.5f : dmg) - e.getDefence());
		// The flag is true for skills or once the hero's attack count reaches 4; the direction is
		// 1 when the enemy is at or right of the hero, else -1.
		boolean dead = e.hurt(v, skillId > 0 || a.getAtkCount() >= 4, e.getX() >= a.getX() ? 1 : -1);
		// A status is set only for status >= 0 and a surviving enemy.
		StatusXmlReader.StatusConfig config = status < 0 || dead ? null : EntityData.getStatus(status);
		if (config != null) {
			e.setStatus(config);
		}
		if (crit) {
			GameAssist.addCritNumber(v, e.getX() - 40, e.getY() - 200);
		} else {
			GameAssist.addHitNumber(v, e.getX() - 20, e.getY() - 190, false);
		}
		GameAssist.addParticle(4 + MathUtils.random(2), effectFS, e.getX(), e.getY() - 80);
		GSound.playSound(49 + MathUtils.random(4));
		// Every hit lengthens the combo, restarts its 2 s timer and adds 1 to the kill button.
		GameAssist.continuous++;
		comboTimer = 0;
		notice(0);
		ui().killButton.addValue(1);
		if (dead) {
			kill(e, a.getDir());
		}
	}

	/** Damage over time from a status; returns true when it killed. */
	public static boolean burn(Enemy e, int value) {
		GameAssist.addHitNumber(value, e.getX() - 20, e.getY() - 190, false);
		boolean dead = e.burn(value);
		if (dead) {
			kill(e, aliens.first().getDir());
		}
		return dead;
	}

	/** Shakes the world as ShakeConfig.xml sets for this hero (ShakeScreen's pattern). */
	private static void shake(int alienId) {
		ShakeReader.Shake shake = EntityData.getShake(alienId);
		if (shake == null || GameControl.control == null) {
			return;
		}
		float a = shake.amplitude;
		// Each repeat starts 0.06 s after the last and goes up, down twice and up by the amplitude
		// within 0.06 s, ending where it began.
		for (int i = 0; i < shake.count; i++) {
			GameControl.control.addAction(Actions.sequence(Actions.delay(i * 0.06f), Actions.moveBy(0, a, 0.015f, Interpolation.bounceOut),
					Actions.moveBy(0, -a, 0.015f, Interpolation.bounceOut), Actions.moveBy(0, -a, 0.015f, Interpolation.bounceOut),
					Actions.moveBy(0, a, 0.015f, Interpolation.bounceOut)));
		}
	}

	private static void kill(Enemy e, int dir) {
		enemies.removeValue(e, true);
		GSound.playSound(66 + MathUtils.random(2));
		// Coins shown are gold / 20 + 1, at most 5: gold 50 gives 3, gold 200 gives 5; extraGold
		// gets the full amount.
		GameAssist.addGold(Math.min(5, e.getGold() / 20 + 1), e.getX(), e.getY() - 60, dir);
		extraGold += e.getGold();
		exp += e.getExp();
		GameAssist.addExpNumber(e.getExp(), e.getX(), e.getY() - 230);
		GameAssist.addActivitys(e.getX(), e.getY() - 60, dir);
	}

	private static void hitAlien(Alien a, Enemy e) {
		// Enemy attack less half the hero's defence, at least 1: attack 40 against defence 30
		// gives 25.
		int v = Math.max(1, e.getAttack() - GameData.getAlienData(a.getId()).getDefence() / 2);
		GameAssist.addParticle(12 + MathUtils.random(1), effectFS, a.getX(), a.getY() - 80);
		GameAssist.addHitNumber(v, a.getX() - 20, a.getY() - 190, false);
		notice(1);
		// A fatal hit offers revive after 1.5 s; otherwise dropping below 30% hp sounds once: with
		// max 100, hp 29 sounds and 30 does not.
		if (a.hurt(v)) {
			GSound.playSound(78);
			ui().addAction(Actions.delay(1.5f, Actions.run(GameLogic::offerRevive)));
		} else if (!lowHp && a.getHp() * 10 < a.getMaxHp() * 3) {
			lowHp = true;
			GSound.playSound(73);
		}
	}

	/** Event 3 for the combo display: 0 a hero hit, 1 the combo ends. */
	private static void notice(int what) {
		if (what == 1 && GameAssist.continuous == 0) {
			return;
		}
		DefaultData data = GEventData.eventData(DefaultData.class);
		data.what = what;
		GEvents.notice(3, data);
	}

	/** The kill move: a swipe segment that crosses monsters hurts them. */
	public static boolean slidng(float x1, float y1, float x2, float y2) {
		// Every enemy whose box the segment crosses takes skill 4, hit 0, no status and double
		// damage.
		boolean hit = false;
		for (int i = enemies.size - 1; i >= 0; i--) {
			Enemy e = enemies.get(i);
			if (Intersector.intersectSegmentRectangle(x1, y1, x2, y2, e.getBox(box))) {
				hitEnemy(e, 4, 0, -1, 2);
				hit = true;
			}
		}
		return hit;
	}

	/** Plays a one-shot overlay of spine "Skill" at the hero; its "effects" event adds particle 3. */
	public static void skillEffect(String animation, final float x, final float y, int dir) {
		final SpineActor actor = new SpineActor("Skill");
		actor.setPosition(x, y);
		actor.setFlipX(dir < 0);
		actor.setAnimation(0, animation, false);
		actor.addStateListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {
				if ("effects".equals(event.getData().getName())) {
					GameAssist.addParticle(3, effectFS, x, y - 100);
				}
			}

			@Override
			public void complete(AnimationState.TrackEntry entry) {
				actor.remove();
			}
		});
		effectFS.addActor(actor);
	}

	private static boolean isBoss(int monsterId) {
		for (int id : BOSSES) {
			if (id == monsterId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends in the iteration order of map.outEnemys; waves is emptied only by clear.
	 */
	static void setLevel(ActMap map) {
		for (OutEnemy oe : map.outEnemys.values()) {
			waves.add(oe);
		}
	}

	static void start() {
		started = true;
	}

	/**
	 * Valid only while GameControl.control is set; clear sets it to null.
	 */
	private static GameUI ui() {
		return GameControl.control.ui;
	}

	/**
	 * Fresh groups are made rather than emptied, and the listeners of events 3 and 5 are cleared.
	 */
	public static void clear() {
		numberUi = new Group();
		roles = new Group();
		bullets = new Group();
		effectFS = new Group();
		aliens.clear();
		enemies.clear();
		waves.clear();
		extraGold = wave = exp = 0;
		activity = -1;
		pause = started = over = bossComing = lowHp = false;
		time = comboTimer = camMax = 0;
		GEvents.clear(3);
		GEvents.clear(5);
		GameScreen.decelerate = false;
		GameControl.control = null;
	}

	public static void setActivity(int index) {
		activity = index;
	}

	public static int getActivty() {
		return activity;
	}

	public static int getExtraGold() {
		return extraGold;
	}

	public static int getRank() {
		return rank;
	}

	public static void setRank(int rank) {
		GameLogic.rank = rank;
	}

	public static int getRankType() {
		return rankType;
	}

	public static void setRankType(int rankType) {
		GameLogic.rankType = rankType;
	}

	public static void setPause(boolean pause) {
		GameLogic.pause = pause;
	}

	/** The boss banner reached its event: the boss wave appears, and the banner resumes 1 s later. */
	public static void showBoss() {
		if (!bossComing) {
			return;
		}
		bossComing = false;
		spawn(waves.get(wave));
		final GameUI ui = ui();
		ui.addAction(Actions.delay(1, Actions.run(() -> ui.comeBoss.resume())));
	}

	public static Group getEffectFS() {
		return effectFS;
	}

	public static void addABullet(SpineBullet bullet) {
		bullets.addActor(bullet);
	}

	public static void attBounds(Role attacker, Rectangle r, int skillId, int hitIndex, int status) {
		hit(attacker, r, skillId, hitIndex, status, null);
	}

	public static void att(Role attacker, float x, float y, float w, float h, int skillId, int hitIndex, int status) {
		hit(attacker, rect.set(x, y, w, h), skillId, hitIndex, status, null);
	}

	public static Alien createAlien(int alienId) {
		return new Alien(alienId);
	}

	/**
	 * The first hero added is the one run, hit and hitEnemy use.
	 */
	public static void addlien(Alien alien) {
		aliens.add(alien);
		roles.addActor(alien);
	}

	public static Enemy creatEnemy(EnemyData ed) {
		return new Enemy(ed);
	}
}
