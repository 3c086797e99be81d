/*
 * Catalogue of paid items, each pairing a numeric id with a price, a display name and a reward
 * description. Prices are ints built as multiples of YUAN, so pay0 stores 29*100 = 2900 and pay11
 * stores 6*100 = 600. get(int) fills a static id-to-constant map from values() on its first call
 * and answers later lookups from that map.
 */
package com.selrelio.core.message;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * 现金点数
 */
public enum BuyPayEnum {

	pay0(0,29*BuyPayEnum.YUAN,"战力冲刺礼包","获得金币*30000,宇宙水晶*3000,钻石*300,高级经验书*3"),
	pay1(1,20*BuyPayEnum.YUAN,"限时大宝箱","获得金币*15000，宇宙水晶*2000，钻石*150，高级经验书*2"),
	pay2(2,10*BuyPayEnum.YUAN,"超人大礼包","获得金币*6000，宇宙水晶*1000，钻石*60，高级经验书*1"),
	pay3(3,1*10,"新手宝箱","获得金币*1000"),
	pay4(4,8*BuyPayEnum.YUAN,"复活","满血复活"),
	pay5(5,10*BuyPayEnum.YUAN,"召唤梦比优斯","获得角色梦比优斯，金币*3000"),
	pay6(6,20*BuyPayEnum.YUAN,"召唤迪迦","获得角色迪迦，金币*10000"),
	pay7(7,29*BuyPayEnum.YUAN,"召唤艾克斯","获得角色艾克斯，金币*20000"),
	pay8(8,20*BuyPayEnum.YUAN,"宇宙水晶宝箱","获得宇宙水晶*5000"),
	pay9(9,29*BuyPayEnum.YUAN,"金币大宝箱","获得金币*30000"),
	pay10(10,20*BuyPayEnum.YUAN,"金币中宝箱","获得金币*20000"),
	pay11(11,6*BuyPayEnum.YUAN,"金币小宝箱","获得金币*6000"),
	pay12(12,20*BuyPayEnum.YUAN,"钻石大宝箱","获得钻石*200"),
	pay13(13,6*BuyPayEnum.YUAN,"钻石小宝箱","获得钻石*60"),
	pay14(14,10*BuyPayEnum.YUAN,"一键20级","使选定角色一次升20级"),
	pay15(15,14*BuyPayEnum.YUAN,"入门礼包","获得金币*10000，宇宙水晶*1000，钻石*100，高级经验书*1"),
	pay16(16,21*BuyPayEnum.YUAN,"精英礼包","获得金币*20000，宇宙水晶*2000，钻石*150，高级经验书*2"),
	pay17(17,28*BuyPayEnum.YUAN,"战神礼包","获得金币*28000，宇宙水晶*2800，钻石*200，高级经验书*3");

	public final static int YUAN = 100;
	/**
	 * Filled lazily by get because the constructor cannot reach it: the enum constants are built
	 * before this static field is initialised, so it is still null while they are being built.
	 */
	private final static ObjectMap<Integer, BuyPayEnum> buyPayMap = new ObjectMap<Integer, BuyPayEnum>(15);
	
	private int id;
	private int rmb;
	private String payName;
	private String info;

	BuyPayEnum(int id, int rmb, String payName, String info) {
			this.id = id;
			this.rmb = rmb;
			this.payName = payName;
			this.info = info;
	}

	public static BuyPayEnum get(int id) {
			// A size of zero marks the first lookup; every constant is then put in under its own
			// id.
			if (buyPayMap.size == 0) {
					for (BuyPayEnum bpe : BuyPayEnum.values()) {
							buyPayMap.put(bpe.id, bpe);
					}
			}
			// An id that no constant carries, such as 18, gives null from ObjectMap.get.
			return buyPayMap.get(id);
	}

	public int getId() {
			return id;
	}

	public String getInfo() {
			return info;
	}

	public String getPayName() {
			return payName;
	}

	public int getRmb() {
			return rmb;
	}
}
