package com.selrelio.core.xml;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * A level file tmx/act*.xml: {@code <act bg="1"><out id="0"><enemy id x y dir/></out></act>}.
 * bg is the ManageBg theme (1..3); the waves keep file order.
 */
public class ActMap {
	public int bg;
	public OrderedMap<Integer, OutEnemy> outEnemys = new OrderedMap<Integer, OutEnemy>();

	public ActMap(FileHandle file) {
		XmlReader.Element root = new XmlReader().parse(file);
		bg = root.getIntAttribute("bg", 1);
		for (XmlReader.Element out : root.getChildrenByName("out")) {
			OutEnemy oe = new OutEnemy();
			oe.id = out.getIntAttribute("id");
			for (XmlReader.Element e : out.getChildrenByName("enemy"))
				oe.enemyDatas.add(new EnemyData(e.getIntAttribute("id"), e.getIntAttribute("x"),
						e.getIntAttribute("y"), e.getIntAttribute("dir", -1)));
			outEnemys.put(oe.id, oe);
		}
	}
}
