package com.selrelio.core.xml;

import com.badlogic.gdx.utils.Array;

/** One wave of a level: the enemies that come out together. */
public class OutEnemy {
	public int id;
	public Array<EnemyData> enemyDatas = new Array<EnemyData>();
}
