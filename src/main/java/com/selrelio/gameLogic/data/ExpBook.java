package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** An owned stack of one kind of exp book; without a book, using it costs buyDiamond diamonds. */
public class ExpBook {
	/** id is the book's goods id (GameData.getExpBook), exp what it grants, value its diamond price. */
	public enum BookType {
		primary(3, 200, 10), middle(4, 1000, 40), advanced(5, 5000, 150);

		final int id, exp, value;

		BookType(int id, int exp, int value) {
			this.id = id;
			this.exp = exp;
			this.value = value;
		}

		public int getId() {
			return id;
		}
	}

	BookType bookType;
	int exp, buyDiamond;
	private int number;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void addNumber(int n) {
		number += n;
	}

	public int getBuyDiamond() {
		return buyDiamond;
	}

	public int getExp() {
		return exp;
	}

	public void read(DataInputStream in) throws IOException {
		number = in.readInt();
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeInt(number);
	}
}
