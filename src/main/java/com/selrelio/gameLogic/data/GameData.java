/*
 * Holds the game's saved state in static fields and loads and saves it through GRecord, one
 * numbered record slot per group of data. initGameData builds the fixed objects first: experience
 * books, lock data, a skill map per alien and the aliens themselves. It then runs the record
 * readers, which fill those objects in place. Each write method must emit fields in exactly the
 * order its matching read method consumes them. Every record except the week-gift one starts with
 * data_version, which the readers read and discard. The remaining members are plain accessors for
 * daily counters that travel in the wealth record.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.util.GRecord;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.tools.ActiveGiftsData;
import com.selrelio.tools.MyTools;
import com.selrelio.tools.PayItem;
import com.sg.client.entity.SkillHurt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

/** 游戏数据
 */
public final class GameData {
	public static final int SKILL_NUM=5;
	public static final int A_YH=0,A_SL=1,A_MBYS=2,A_DJ=3,A_X=4;
	/**
	 * Each SAVE_* value is the slot id passed to GRecord, and each slot has one read and one write
	 * method; MAX_ALIEN and SKILL_NUM set the loop bounds used to build, read and write aliens and
	 * skills.
	 */
	public static final int MAX_ALIEN = 5,SAVE_FREE = 0,SAVE_WEALTH = 1,SAVE_DATA=2,SAVE_MS=3,SAVE_TEACH=4,SAVE_ACTIVITY=5,SAVE_WEEKGIFT = 6;
	private static Array<AlienData> alienList = new Array<AlienData>(MAX_ALIEN);
	private static Array<ExpBook> bookList = new Array<ExpBook>(3);
	private static Wealth wealth=new Wealth();
	/**
	 * One map per alien, keyed 0 to SKILL_NUM-1; initGameData hands the same map object to
	 * AlienData.skills, so a change made through either reference is seen by both.
	 */
	private static Array<ObjectMap<Integer, SkillData>> skillDataList = new Array<ObjectMap<Integer,SkillData>>
	(SKILL_NUM);
	/**
	 * Index into alienList; it is saved in the wealth record rather than the data record.
	 */
	private static int currentAlienId = 0;
	private static LockData lockData = new LockData();
	
	private static SelectInfo selectInfo = SelectInfo.info();
	private static ActivityData activityData = new ActivityData();
	
	
	public static ActivityData getActivityData() {
		return activityData;
	}
	public static int getConsumeX() {
		return wealth.getConsumeX();
	}

	public static AlienData getCurrentAlien() {
		return alienList.get(currentAlienId);
	}

	public static int getCurrentAlienId() {
		return currentAlienId;
	}
	
	public static int getDiamond() {
		return wealth.getDiamond();
	}


	/**
	 * Offsets the id by the primary book type's id, so an id equal to primary.id maps to index 0
	 * of bookList, which follows BookType.values() order.
	 */
	public static ExpBook getExpBook(int id) {
		id-=ExpBook.BookType.primary.id;
		return bookList.get(id);
	}
	public static Array<ExpBook> getExpBooks() {
		return bookList;
	}
	public static AlienData getAlienData(int id){
		System.err.println("alienList=="+alienList.size);
		return alienList.get(id);
	}
	public static int getGold() {
		return wealth.getGold();
	}
	public static LockData getLockData() {
		return lockData;
	}
	public static SelectInfo getSelectInfo() {
		return selectInfo;
	}
	/**
	 * Before saved data is read, initGameData gives index 0 an unlock value of 0 and every other
	 * alien a value of 1.
	 */
	public static int getlockAlien(int id){
		return alienList.get(id).getUnlock();
	}
	public static Wealth getWealth() {
		return wealth;
	}
	public static void initGameData(){
		// Must run first, because the lock lists, skill hurts and alien values below all come from
		// EntityData.
		EntityData.loadData();
		for (ExpBook.BookType type : ExpBook.BookType.values()) {
			ExpBook book = new ExpBook();
			book.bookType = type;
			book.exp = type.exp;
			book.buyDiamond = type.value;
			bookList.add(book);
		}
		lockData.setLockItems(EntityData.getLockWulingData());
		lockData.setLockExtras(EntityData.getLockExtraData());
		// Builds 5 maps of 5 skills each, so 25 SkillData entries in all; readData and writeData
		// walk them in this same alien-then-skill order.
		for (int a = 0; a < MAX_ALIEN; a++) {
			ObjectMap<Integer, SkillData> skillList = new ObjectMap<Integer, SkillData>();
			skillDataList.add(skillList);
			for (int s = 0; s < SKILL_NUM; s++) {
				SkillHurt skillHurt = EntityData.getSkillHurt(a,s);
				SkillData skillData = new SkillData();
				skillData.id = s;
				skillData.name = skillHurt.getName();
				skillData.skillHurt = skillHurt;
				skillList.put(s, skillData);
			}
		}		
		// Aliens are built after the skill maps because each one takes its own map from
		// skillDataList.
		for (int i = 0; i < MAX_ALIEN; i++) {
			AlienData ad =new AlienData();
			ad.id = i;
			ad.unlock = i==0?0:1;
			ad.alienValue = EntityData.getAlienToId(i);
			ad.lockData = lockData;
			ad.skills = skillDataList.get(i);
			alienList.add(ad);
		}
		
		// The readers run only after every object exists, because they fill existing objects and
		// do not create new ones. Volume settings are not read here; readMSData loads them
		// separately.
		readFreeData();
		readWealth();
		readData();
		readActivity();
		readWeekGift();
		// Runs last so that each alien's derived data is computed from the values just loaded.
		updateAllAlien();
	}



	/**
	 * Calendar.MONTH is zero-based, hence the +1, which matches what writeWeekGift stores. Until a
	 * week-gift record is read, year is 0, so this returns false.
	 */
	public static boolean isOneDay(){
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DATE);
		if(GameData.year == year&&GameData.month == month&&GameData.day==day){
			return true;
		}
		return false;
	}
	

	
	
	public static void readActivity() {
		GRecord.readRecord(SAVE_ACTIVITY, new GRecord.RecordReader() {
			
			@Override
			public void read(DataInputStream in) throws IOException {
				// Skips the version int that writeActivity puts first; the three reads that follow
				// must keep writeActivity's order.
				in.readInt();
				activityData.read(in);
				PayItem.readGiftGet(in);
				ActiveGiftsData.readGiftGet(in);	
			}
		});		
	}
	
	private static void readData() {
		GRecord.readRecord(SAVE_DATA, new GRecord.RecordReader() {
			
			@Override
			public void read(DataInputStream in) throws IOException {
				// Layout: version, lock data, 25 skill entries, then the 5 aliens, mirroring
				// writeData.
				in.readInt();
				lockData.read(in);
				for (int i = 0; i < skillDataList.size; i++) {
					ObjectMap<Integer, SkillData> sddList=skillDataList.get(i);
					for (int j = 0; j < SKILL_NUM; j++) {
						sddList.get(j).read(in);
					}
				}
				for (int i = 0; i < alienList.size; i++) {
					alienList.get(i).read(in);
				}
				
			}
		});		
	}
	
	private static void readFreeData() {
		GRecord.readRecord(SAVE_FREE, new GRecord.RecordReader() {			
			@Override
			public void read(DataInputStream in) throws IOException {
				in.readInt();
				selectInfo.read(in);
			}	
		});		
	}
	public static void readMSData() {
		GRecord.readRecord(SAVE_MS, new GRecord.RecordReader() {			
			@Override
			public void read(DataInputStream in) throws IOException {
				in.readInt();
				GSound.setMusicVolume(in.readFloat());//音乐
				GSound.setSoundVolume(in.readFloat());//音效
			}
		});
		
	}

		
	/**
	 * Must match writeWealth field for field. A value added to one side only would shift every
	 * later value and corrupt the rest of the record.
	 */
	private static void readWealth() {
		GRecord.readRecord(SAVE_WEALTH, new GRecord.RecordReader() {
			
			@Override
			public void read(DataInputStream in) throws IOException {
				in.readInt();
				currentAlienId=in.readInt();
				wealth.read(in);
				for (int i = 0; i < bookList.size; i++) {
					bookList.get(i).read(in);
				}
				showShopADCount = in.readInt();
				showShopADTime = in.readInt();	
				dailyADGiftclose = in.readBoolean();
				dailyADGiftShowTime = in.readInt();
				isFirstRelive = in.readBoolean();
				getGiftTime = in.readInt();
				dailyADADUPjieng  = in.readInt();
				ADUPjiengNum = in.readInt();
				dailyADFire = in.readInt();
				ADFireNum = in.readInt();
				dailyADRoleUp = in.readInt();
				ADRoleUpNum = in.readInt();
				dailyADGiftShowCount=in.readInt();
				dailyGoldADCount = in.readInt();
				dailyGoldADShowTime = in.readInt();
				DoubleQiaodao=in.readBoolean();
			}
		});		
	}
	
	
	/**
	 * This record has no leading version int, unlike the others, so it starts directly with the
	 * counter.
	 */
	public static void readWeekGift() {
		GRecord.readRecord(SAVE_WEEKGIFT, new GRecord.RecordReader() {
			
			@Override
			public void read(DataInputStream in) throws IOException {
				// Restores the counter and the date stamp that isOneDay compares with today's
				// date.
				notSameDayNum = in.readInt();
				year = in.readInt();
				month = in.readInt();
				day = in.readInt();
			}
		});
		
	}
	
	
	public static void unlockAlien(int alienId){
			// Also updates the bottom gift UI, so GifBottom must already exist when this is
			// called. The unlock is saved at once.
			alienList.get(alienId).unlock();
			GifBottom.getGifBottom().unlock(alienId);
			writeData();
	}
	
	
	
	/**
	 * Recomputes each alien's derived data; it is called at the end of initGameData.
	 */
	public static void updateAllAlien(){
		for (AlienData alienData : alienList) {
			alienData.updateData();
		}
	}
	
	
	public static void writeActivity() {
		GRecord.writeRecord(SAVE_ACTIVITY, new GRecord.RecordWriter() {
			
			@Override
			public void write(DataOutputStream out) throws IOException {
				// data_version is 0 here and is read back as a discarded int by readActivity.
				out.writeInt(data_version);
				activityData.write(out);
				PayItem.writeGiftGet(out);
				ActiveGiftsData.writeGiftGet(out);
			}	
			
		});
	
	}
	/**
	 * Saves lock data, every skill and every alien in one record; unlockAlien calls this straight
	 * after an unlock.
	 */
	public static void writeData() {
		GRecord.writeRecord(SAVE_DATA, new GRecord.RecordWriter() {
			
			@Override
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(data_version);
				lockData.write(out);
				for (int i = 0; i < skillDataList.size; i++) {
					ObjectMap<Integer, SkillData> sddList=skillDataList.get(i);
					for (int j = 0; j < SKILL_NUM; j++) {
						sddList.get(j).write(out);
					}
				}
				for (int i = 0; i < alienList.size; i++) {
					alienList.get(i).write(out);
				}	
			}	
			
		});
	}
	
	
	public static void writeFreeData() {
		GRecord.writeRecord(SAVE_FREE, new GRecord.RecordWriter() {			
			@Override
			public void write(DataOutputStream out) throws IOException {
				// The selection progress and star data come from the shared SelectInfo instance.
				out.writeInt(data_version);
				selectInfo.write(out);
			}
		});
		
	}
	
	public static void writeMSData() {
		
		GRecord.writeRecord(SAVE_MS, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(data_version);
				out.writeFloat(GSound.getMusicVolume());
				out.writeFloat(GSound.getSoundVolume());	
			}
			
		});
	}	
	
	/**
	 * Saves the current alien, the currencies, the books and every daily counter in the order
	 * readWealth expects.
	 */
	public static void writeWealth() {
		
		GRecord.writeRecord(SAVE_WEALTH, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(data_version);
				out.writeInt(currentAlienId);
				wealth.write(out);
				for (int i = 0; i < bookList.size; i++) {
					bookList.get(i).write(out);
				}
				out.writeInt(showShopADCount);
				out.writeInt(showShopADTime);				
				out.writeBoolean(dailyADGiftclose);
				out.writeInt(dailyADGiftShowTime);
				out.writeBoolean(isFirstRelive);
				out.writeInt(getGiftTime);
				out.writeInt(dailyADADUPjieng);
				out.writeInt(ADUPjiengNum);
				out.writeInt(dailyADFire);
				out.writeInt(ADFireNum);
				out.writeInt(dailyADRoleUp);
				out.writeInt(ADRoleUpNum);
				out.writeInt(dailyADGiftShowCount);
				out.writeInt(dailyGoldADCount);
				out.writeInt(dailyGoldADShowTime);
				out.writeBoolean(DoubleQiaodao);
				
			}
			
		});
	}
	
	/**
	 * Counts the days on which a save happened on a different date from the stored one, then
	 * stamps today's date into the record. The in-memory year, month and day are not changed here;
	 * they change only through readWeekGift or the setters.
	 */
	public static void writeWeekGift() {
		
		GRecord.writeRecord(SAVE_WEEKGIFT, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				// Example: with no prior record, notSameDayNum is -1 and year is 0, so isOneDay is
				// false and the saved counter becomes 0.
				if(isOneDay()==false){
					notSameDayNum++;
				}
				out.writeInt(notSameDayNum);
				out.writeInt(Calendar.getInstance().get(Calendar.YEAR));
				out.writeInt(Calendar.getInstance().get(Calendar.MONTH)+1);
				out.writeInt(Calendar.getInstance().get(Calendar.DATE));				
			}
		});
		
	}
	
	

	/**
	 * These defaults hold only until readWealth's reader replaces them with saved values.
	 */
	private static int showShopADCount = 0,showShopADTime= Calendar.getInstance().get(Calendar.DAY_OF_YEAR  );
	private static boolean dailyADGiftclose = false;
	private static int dailyADGiftShowTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	public static boolean isFirstRelive = true;
	
	/**
	 * Starts at -1, so the first write on a new date stores 0.
	 */
	private static int notSameDayNum = -1;
	public static int getNotSameDayNum() {
		return notSameDayNum;
	}
	public static void setNotSameDayNum(int notSameDayNum) {
		GameData.notSameDayNum = notSameDayNum;
	}
	public static int getDay() {
		return day;
	}
	public static void setDay(int day) {
		GameData.day = day;
	}
	/**
	 * These stay at 0 until readWeekGift or the setters assign them; a year of 0 never matches
	 * today, so isOneDay returns false.
	 */
	private static int day; 
	private static int month; 
	private static int year;
	
	public static int getMonth() {
		return month;
	}
	public static void setMonth(int month) {
		GameData.month = month;
	}
	public static int getYear() {
		return year;
	}
	public static void setYear(int year) {
		GameData.year = year;
	}
	public static void setCurrentAlien(int id) {
		GameData.currentAlienId = id;
	}

	private static int getGiftTime = 0;
	private static int dailyADADUPjieng = 0;
	public  static int ADUPjiengNum = 0;
	public static int dailyADFire = 0;
	public static int ADFireNum = 0;
	public static int dailyADRoleUp = 0;
	public static int ADRoleUpNum = 0;
	

	
	public static int getDailyADADUPjieng() {
		return dailyADADUPjieng;
	}
	public static void setDailyADADUPjieng(int dailyADADUPjieng) {
		GameData.dailyADADUPjieng = dailyADADUPjieng;
	}
	public static int getADUPjiengNum() {
		return ADUPjiengNum;
	}
	public static void setADUPjiengNum(int aDUPjiengNum) {
		ADUPjiengNum = aDUPjiengNum;
	}
	public static int getDailyADFire() {
		return dailyADFire;
	}
	public static void setDailyADFire(int dailyADFire) {
		GameData.dailyADFire = dailyADFire;
	}
	public static int getADFireNum() {
		return ADFireNum;
	}
	public static void setADFireNum(int aDFireNum) {
		ADFireNum = aDFireNum;
	}
	public static int getDailyADRoleUp() {
		return dailyADRoleUp;
	}
	public static void setDailyADRoleUp(int dailyADRoleUp) {
		GameData.dailyADRoleUp = dailyADRoleUp;
	}
	public static int getADRoleUpNum() {
		return ADRoleUpNum;
	}
	public static void setADRoleUpNum(int aDRoleUpNum) {
		ADRoleUpNum = aDRoleUpNum;
	}
	public static int getGetGiftTime() {
		return getGiftTime;
	}
	public static void setGetGiftTime(int getGiftTime) {
		GameData.getGiftTime = getGiftTime;
	}

	public static int getShowShopADCount() {
		return showShopADCount;
	}
	public static int getShowShopADTime() {
		return showShopADTime;
	}
	public static void setShowShopADCount(int showShopADCount) {
		GameData.showShopADCount = showShopADCount;
	}
	public static void setShowShopADTime(int showShopADTime) {
		GameData.showShopADTime = showShopADTime;
	}
	
	public static boolean isDailyADGiftclose() {
		return dailyADGiftclose;
	}
	public static void setDailyADGiftclose(boolean dailyADGiftclose) {
		GameData.dailyADGiftclose = dailyADGiftclose;
	}
	public static int getDailyADGiftShowTime() {
		return dailyADGiftShowTime;
	}
	public static void setDailyADGiftShowTime(int dailyADGiftShowTime) {
		GameData.dailyADGiftShowTime = dailyADGiftShowTime;
	}
	
	/**
	 * 每日广告弹出数量
	 * 
	 */
	private static int dailyADGiftShowCount = 0;
	
	public static int getDailyADGiftShowCount() {
		return dailyADGiftShowCount;
	}
	public static void setDailyADGiftShowCount(int dailyADGiftShowCount) {
		GameData.dailyADGiftShowCount = dailyADGiftShowCount;
	}
	private static int dailyGoldADCount = 0;
	public static int getDailyGoldADCount() {
		return dailyGoldADCount;
	}
	public static void setDailyGoldADCount(int dailyGoldADCount) {
		GameData.dailyGoldADCount = dailyGoldADCount;
	}
	private static int dailyGoldADShowTime = 0;
	public static int getDailyGoldADShowTime() {
		return dailyGoldADShowTime;
	}
	public static void setDailyGoldADShowTime(int dailyGoldADShowTime) {
		GameData.dailyGoldADShowTime = dailyGoldADShowTime;
	}
	private static boolean DoubleQiaodao=false;
	
	public static boolean getDoubleQiaodao() {
		return DoubleQiaodao;
	}
	public static void setDoubleQiaodao(boolean doubleQiaodao) {
		DoubleQiaodao = doubleQiaodao;
	}
	/**
	 * Written first in every record except the week-gift one; every reader discards it.
	 */
	private static int data_version = 0;
	public float getDelayTime() {
		return delayTime;
	}
	public static void initDelayTime(){
		delayTime=MyTools.getIntance().getLoadTime()+10;
		delayTime=0;
	}
	public static float delayTime =0;
}
