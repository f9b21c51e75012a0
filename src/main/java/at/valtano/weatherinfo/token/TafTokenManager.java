/*
 * Splits a character stream into MetarToken values for TAF text, one token per getNextToken call,
 * after skipping whitespace. The first character picks the path: '_' is a one-character token, 'N'
 * and 'T' first try the fixed literals "NSW" and "TAF " through the moveStringLiteralDfa chain,
 * and any other character runs the table-driven NFA in moveNfa from state 3. When a literal breaks
 * off, stopStringLiteralDfa chooses the NFA state that continues from the prefix already read, so
 * both paths end by setting matchedKind and matchedPos. getNextToken then backs the stream up to
 * the end of the longest match, and buildToken takes the image and positions from the stream. All
 * scanning state is held in instance fields shared by every method, so calls on one instance must
 * not overlap.
 */
package at.valtano.weatherinfo.token;

import at.valtano.weatherinfo.metar.CharStream;
import at.valtano.weatherinfo.metar.MetarToken;
import at.valtano.weatherinfo.metar.TokenMgrError;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Final token manager whose only public entry point for scanning is getNextToken; every other
 * method is a step called from it.
 */
public final class TafTokenManager implements TokenManager {
	/**
	 * Flat table of NFA state numbers read by inclusive index ranges: addNextStates(0, 5) pushes
	 * 51, 66, 76, 84, 88, 94 and addStatesFromTable(37, 39) queues 150, 151, 153. The same numbers
	 * may appear in more than one range, as 150 and 151 do at indices 32 to 33 and 37 to 38.
	 */
	final static int expectedStates[] = { 51, 66, 76, 84, 88, 94, 71, 75, 155,
			160, 163, 165, 166, 168, 147, 148, 133, 136, 137, 98, 106, 107,
			117, 130, 38, 42, 46, 48, 49, 32, 34, 35, 150, 151, 172, 174, 177,
			150, 151, 153 };
	/**
	 * Fixed image for each kind, indexed by kind. A null entry means buildToken takes the image
	 * from the characters actually read.
	 */
	public final static String[] tokenImages;
	public static final String[] lexicalStateNames;
	/**
	 * One bit per kind, stored in word kind >> 6 at bit kind & 63. getNextToken returns a match
	 * only when its bit is set here; otherwise it scans again.
	 */
	static final long[] tokenKindMask;
	/**
	 * Uses the same bit layout as tokenKindMask.
	 */
	static final long[] skipKindMask;
	/**
	 * The character read most recently. Every move method reads into it, and moveNfa switches on
	 * it.
	 */
	protected char curChar;
	/**
	 * Next free slot in stateSet, where states for the next character are appended.
	 */
	int stateCount;
	/**
	 * For each state below 178, the round in which addState last queued it, so that addState
	 * queues a state at most once per character.
	 */
	private final int[] stateRounds;
	/**
	 * Two halves of 178 slots each. moveNfa reads the current states from one half and appends the
	 * next states to the other, then swaps the halves.
	 */
	private final int[] stateSet = new int[356];
	/**
	 * Incremented once per character in moveNfa and compared against stateRounds.
	 */
	int round;
	/**
	 * Index, counted from the token start, of the last character of the longest match so far.
	 */
	int matchedPos;
	/**
	 * Kind of that match. Integer.MAX_VALUE means nothing has matched yet.
	 */
	int matchedKind;
	public PrintStream debugStream;

	static {
		// The 33 slots cover kinds 0 through 32. Only kinds 0, 5, 22 and 32 get a fixed image; the
		// other slots stay null.
		String[] images = new String[33];
		images[0] = "";
		images[5] = "TAF ";
		images[22] = "NSW";
		images[32] = "_";
		tokenImages = images;
		String[] stateNames = new String[] { "DEFAULT" };
		lexicalStateNames = stateNames;
		// Bits 0 and 5 through 32 are set (2^33 minus 32, plus 1), so every kind except 1 to 4 is
		// returned as a token.
		long[] tokenMask = new long[] { 8589934561L };
		tokenKindMask = tokenMask;
		// 30L sets exactly bits 1 to 4, which are the bits left clear in tokenKindMask.
		long[] skipMask = new long[] { 30L };
		skipKindMask = skipMask;
	}

	int imageLength;
	int lengthOfMatch;
	/**
	 * Supplies the characters, and the images and positions of tokens. Reads and backups through
	 * it decide where the next token begins.
	 */
	protected CharStream charStream;

	/**
	 * Only stores the stream. No character is read until getNextToken is called.
	 */
	public TafTokenManager(CharStream stream) {
		this.debugStream = System.out;
		// One stamp for each state that addState can queue. The stamps all start at 0, and round
		// is incremented before its first use, so no state looks already queued.
		this.stateRounds = new int[178];
		this.imageLength = 0;
		this.lengthOfMatch = 0;
		this.charStream = stream;
	}

	/**
	 * Records a match that ends exactly at pos and returns pos + 1, the number of characters read.
	 * Used for literals that need no lookahead: '_' gives 1 and "TAF " gives 4.
	 */
	private int stopAtPos(int pos, int kind) {
		this.matchedKind = kind;
		this.matchedPos = pos;
		return pos + 1;
	}

	/**
	 * Called when a literal prefix of pos + 1 characters stops matching. active holds the literal
	 * bits still alive: 32L, which is 1 << 5, for kind 5, and 4194304L, which is 1 << 22, for kind
	 * 22. Returns the NFA state that continues from that prefix, or -1 if there is none, and may
	 * record the prefix itself as a match.
	 */
	private final int stopStringLiteralDfa(int pos, long active) {
		int res = -1;
		switch (pos) {
		// One character has been read. A lone 'N' already counts as kind 19 ending at index 0,
		// since getNextToken set matchedPos to 0. A lone 'T' matches nothing yet and continues in
		// state 98.
		case 0:
			if ((active & 32L) != 0L)
				return 98;
			if ((active & 4194304L) != 0L) {
				this.matchedKind = 19;
				return 172;
			}
			return res;
		// "NS" or "TA" already matches kind 24 ending at index 1. The NFA continues from state 178
		// or 179 respectively.
		case 1:
			if ((active & 4194304L) != 0L) {
				this.matchedKind = 24;
				this.matchedPos = 1;
				return 178;
			} else if ((active & 32L) != 0L) {
				this.matchedKind = 24;
				this.matchedPos = 1;
				return 179;
			}
			return res;
		// Reached from moveOnSpace after "TAF": that prefix matches kind 30 ending at index 2, and
		// the NFA continues from state 157.
		case 2:
			if ((active & 4194304L) != 0L)
				return 157;
			if ((active & 32L) != 0L) {
				this.matchedKind = 30;
				this.matchedPos = 2;
				return 157;
			}
			return res;
		default:
			return res;
		}
	}

	/**
	 * Reads the second character of a token that began with 'T' or 'N'; active is the single
	 * literal bit that getNextToken chose. Returns the number of characters consumed. At end of
	 * input that number is 1, and the one-character prefix is recorded first.
	 */
	private int moveStringLiteralDfa0(long active) {
		try {
			this.curChar = this.charStream.readChar();
		} catch (IOException e) {
			this.stopStringLiteralDfa(0, active);
			return 1;
		}

		int result;
		// Example: "NA" calls moveStringLiteralDfa1(4194304L, 32L). The bits do not overlap, so it
		// returns startNfa(0, 4194304L), which records kind 19 for "N" and lets state 172 process
		// the 'A'.
		switch (this.curChar) {
		case 'A':
			result = this.moveStringLiteralDfa1(active, 32L);
			break;
		case 'S':
			result = this.moveStringLiteralDfa1(active, 4194304L);
			break;
		default:
			result = this.startNfa(0, active);
		}

		return result;
	}

	/**
	 * Checks that the second character belongs to the literal named by literalMask, then reads the
	 * third character and routes on it.
	 */
	private int moveStringLiteralDfa1(long active, long literalMask) {
		// Zero when the second character leads to the other literal, for example 'T' followed by
		// 'S'.
		long remaining = literalMask & active;
		if (remaining == 0L)
			return this.startNfa(0, active);
		else {
			try {
				this.curChar = this.charStream.readChar();
			} catch (IOException e) {
				// Input ended after two characters. The two-character prefix is recorded as kind
				// 24, and 2 is returned.
				this.stopStringLiteralDfa(1, remaining);
				return 2;
			}

			long match;
			switch (this.curChar) {
			case 'F':
				// moveOnSpace keeps only the bit for "TAF ", so "NSF" falls back to the NFA from
				// the "NS" prefix.
				return this.moveOnSpace(remaining);
			case 'W':
				// "NSW" is accepted only while its bit is still active. Otherwise control falls
				// through to default, so "TAW" goes to the NFA like any other third character.
				match = 4194304L;
				match &= remaining;
				if (match != 0L)
					return this.moveNfaFromState157();
			default:
				return this.startNfa(1, remaining);
			}
		}
	}

	/**
	 * Deduplicates within one character step. The direct stateSet writes elsewhere do not go
	 * through this stamp check.
	 */
	private void addState(int index) {
		if (this.stateRounds[index] != this.round) {
			this.stateSet[this.stateCount++] = index;
			this.stateRounds[index] = this.round;
		}

	}

	/**
	 * Entered after "NSW": records kind 22 ending at index 2, then lets the NFA try to extend the
	 * token from state 157 using the fourth character. A longer NFA match replaces matchedKind. At
	 * end of input the literal stands, and 3 characters have been read.
	 */
	private int moveNfaFromState157() {
		this.matchedKind = 22;
		this.matchedPos = 2;

		try {
			this.curChar = this.charStream.readChar();
		} catch (IOException e) {
			return 3;
		}

		return this.moveNfa(157, 3);
	}

	// Runs the NFA from the given start state; the two halves of stateSet
	// hold the current and the next set of active states.
	private int moveNfa(int startState, int loopCount) {
		// startsAt is the low end of the half being read. Each pass walks i down from the top of
		// that half to startsAt.
		int startsAt = 0;
		// The start state sits alone in slot 0 with i = 1, and the first set of next states is
		// written into the upper half, starting at 178.
		this.stateCount = 178;
		int i = 1;
		this.stateSet[0] = startState;
		// Smallest kind accepted at the current character. MAX_VALUE means no state accepted it.
		int kind = Integer.MAX_VALUE;

		while (true) {
			// Once the counter would reach MAX_VALUE, every stamp is cleared so that an old stamp
			// cannot equal a new round.
			if (++this.round == Integer.MAX_VALUE)
				this.resetStateRounds();
			long l;
			// Java uses only the low six bits of a long shift distance. Characters below 64 and
			// characters from 64 to 127 are therefore tested in separate switch blocks, each using
			// bit curChar & 63, so the same mask value stands for different characters in the two
			// blocks.
			if (this.curChar < '@') {
				l = 1L << this.curChar;
				do {
					switch (this.stateSet[--i]) {
					case 3:
						// State 3 is the start state for first characters other than '_', 'N' and
						// 'T'. Each accepting branch only lowers kind, so when several patterns
						// end at the same character the smallest kind number wins.
						if ((287948901175001088L & l) != 0L)
							this.addNextStates(0, 5);
						else if ((43980465111040L & l) != 0L && kind > 23)
							kind = 23;
						break;
					case 5:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 6;
						break;
					case 6:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 7;
						break;
					case 7:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 8;
						break;
					case 8:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 9;
						break;
					case 9:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 10;
						break;
					case 10:
						if ((287948901175001088L & l) != 0L
								&& kind > 11)
							kind = 11;
						break;
					case 13:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 14;
						break;
					case 14:
						if ((287948901175001088L & l) != 0L
								&& kind > 15)
							kind = 15;
						break;
					case 19:
						if ((43980465111040L & l) != 0L)
							kind = 23;
						break;
					case 26:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 27;
						break;
					case 27:
						if ((287948901175001088L & l) != 0L
								&& kind > 28)
							kind = 28;
						break;
					case 50:
						if ((287948901175001088L & l) != 0L)
							this.addNextStates(0, 5);
						break;
					// Chain 51 to 65: each state accepts one character of the mask class, or one
					// exact separator ('/' at 54 and 57, a space at 60, ':' at 63), and passes to
					// the next state. Only a complete sequence reaches kind 8 at state 65.
					case 51:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 52;
						break;
					case 52:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 53;
						break;
					case 53:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 54;
						break;
					case 54:
						if (this.curChar == '/')
							this.stateSet[this.stateCount++] = 55;
						break;
					case 55:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 56;
						break;
					case 56:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 57;
						break;
					case 57:
						if (this.curChar == '/')
							this.stateSet[this.stateCount++] = 58;
						break;
					case 58:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 59;
						break;
					case 59:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 60;
						break;
					case 60:
						if (this.curChar == 32)
							this.stateSet[this.stateCount++] = 61;
						break;
					case 61:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 62;
						break;
					case 62:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 63;
						break;
					case 63:
						if (this.curChar == ':')
							this.stateSet[this.stateCount++] = 64;
						break;
					case 64:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 65;
						break;
					case 65:
						if ((287948901175001088L & l) != 0L
								&& kind > 8)
							kind = 8;
						break;
					case 66:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 67;
						break;
					case 67:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 68;
						break;
					case 68:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 69;
						break;
					case 69:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 70;
						break;
					case 70:
						// Kind 9 is accepted here. addNextStates(6, 7) also pushes 71 and 75, so
						// the token can be extended further by the letter states in the other
						// block.
						if ((287948901175001088L & l) != 0L) {
							if (kind > 9)
								kind = 9;

							this.addNextStates(6,
									7);
						}
						break;
					case 76:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 77;
						break;
					case 77:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 78;
						break;
					case 78:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 79;
						break;
					case 79:
						if (this.curChar == '/')
							this.stateSet[this.stateCount++] = 80;
						break;
					case 80:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 81;
						break;
					case 81:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 82;
						break;
					case 82:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 83;
						break;
					case 83:
						if ((287948901175001088L & l) != 0L
								&& kind > 10)
							kind = 10;
						break;
					case 84:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 85;
						break;
					case 85:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 86;
						break;
					case 86:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 87;
						break;
					case 87:
						if ((287948901175001088L & l) != 0L
								&& kind > 14)
							kind = 14;
						break;
					case 88:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 89;
						break;
					case 89:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 90;
						break;
					case 91:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 92;
						break;
					case 92:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 93;
						break;
					case 93:
						if ((287948901175001088L & l) != 0L
								&& kind > 17)
							kind = 17;
						break;
					case 94:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 95;
						break;
					case 95:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 96;
						break;
					case 96:
						if ((287948901175001088L & l) != 0L
								&& kind > 18)
							kind = 18;
						break;
					case 99:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 100;
						break;
					case 100:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 101;
						break;
					case 101:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 102;
						break;
					case 102:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 103;
						break;
					case 103:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 104;
						break;
					case 104:
						if ((287948901175001088L & l) != 0L
								&& kind > 12)
							kind = 12;
						break;
					case 109:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 110;
						break;
					case 110:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 111;
						break;
					case 111:
						if (this.curChar == '/')
							this.stateSet[this.stateCount++] = 112;
						break;
					case 112:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 113;
						break;
					case 113:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 114;
						break;
					case 114:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 115;
						break;
					case 115:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 116;
						break;
					case 119:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 120;
						break;
					case 120:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 121;
						break;
					case 121:
						if (this.curChar == '/')
							this.stateSet[this.stateCount++] = 122;
						break;
					case 122:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 123;
						break;
					case 123:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 124;
						break;
					case 124:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 125;
						break;
					case 125:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 126;
						break;
					case 138:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 139;
						break;
					case 139:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 140;
						break;
					case 140:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 141;
						break;
					case 141:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 142;
						break;
					case 142:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 143;
						break;
					case 143:
						if ((287948901175001088L & l) != 0L
								&& kind > 13)
							kind = 13;
						break;
					case 146:
						// State 146 re-queues itself, so each additional character of the class
						// keeps matching kind 14.
						if ((287948901175001088L & l) != 0L) {
							if (kind > 14)
								kind = 14;

							this.stateSet[this.stateCount++] = 146;
						}
						break;
					case 157:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 158;
						break;
					case 158:
					// Uses addState because 158 and 162 can both be live in the same step, and
					// would otherwise queue 159 twice.
					case 162:
						if ((287948901175001088L & l) != 0L)
							this.addState(159);
						break;
					case 159:
						if ((287948901175001088L & l) != 0L
								&& kind > 20)
							kind = 20;
						break;
					case 161:
					// States 161, 178 and 179 all lead to 162, which then reaches kind 20 through
					// 159.
					case 178:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 162;
						break;
					case 179:
						if ((287948901175001088L & l) != 0L)
							this.stateSet[this.stateCount++] = 162;
						break;
					default:
						break;
					}
				} while (i != startsAt);
			} else if (this.curChar < 128) {
				// The & 63 keeps the shift distance explicit for this range; the masks below are
				// laid out for these bit positions.
				l = 1L << (this.curChar & 63);
				do {
					switch (this.stateSet[--i]) {
					case 0:
						if (this.curChar == 'O')
							this.stateSet[this.stateCount++] = 1;
						break;
					case 1:
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 2;
						break;
					case 2:
						if ((134217726L & l) != 0L && kind > 7)
							kind = 7;
						break;
					case 3:
						// The two if/else chains run independently, so one letter can both pass
						// the mask tests and open an exact-letter chain. For example, 'N' also
						// pulls in 150, 151, 172, 174, 177 (indices 32 to 36), and 'S' pulls in
						// 150, 151, 153 (indices 37 to 39).
						if ((134217726L & l) != 0L)
							this.addStatesFromTable(8, 13);
						if ((540672L & l) != 0L) {
							if (kind > 19)
								kind = 19;
						} else if (this.curChar == 'V')
							this.addNextStates(14, 15);
						else if (this.curChar == 'A')
							this.addNextStates(16, 18);
						else if (this.curChar == 'T')
							this.addNextStates(19, 23);
						else if (this.curChar == 'C')
							this.addNextStates(24, 28);
						else if (this.curChar == 'K')
							this.addNextStates(29, 31);
						else if (this.curChar == 'P')
							this.stateSet[this.stateCount++] = 29;
						else if (this.curChar == 'B')
							this.stateSet[this.stateCount++] = 23;
						else if (this.curChar == 'M')
							this.stateSet[this.stateCount++] = 16;
						else if (this.curChar == 'G')
							this.stateSet[this.stateCount++] = 13;
						else if (this.curChar == 'F')
							this.stateSet[this.stateCount++] = 4;
						else if (this.curChar == 'L')
							this.stateSet[this.stateCount++] = 0;
						if (this.curChar == 'N')
							this.addStatesFromTable(32, 36);
						else if (this.curChar == 'S')
							this.addStatesFromTable(37, 39);
						break;
					case 4:
						if (this.curChar == 'M')
							this.stateSet[this.stateCount++] = 5;
						break;
					case 11:
						if (this.curChar == 'F')
							this.stateSet[this.stateCount++] = 4;
						break;
					case 12:
						if (this.curChar == 'G')
							this.stateSet[this.stateCount++] = 13;
						break;
					case 15:
						if (this.curChar == 'S' && kind > 16)
							kind = 16;
						break;
					case 16:
						if (this.curChar == 'P')
							this.stateSet[this.stateCount++] = 15;
						break;
					case 17:
						if (this.curChar == 'M')
							this.stateSet[this.stateCount++] = 16;
						break;
					case 18:
						if ((540672L & l) != 0L && kind > 19)
							kind = 19;
						break;
					case 20:
						if (this.curChar == 'G' && kind > 27)
							kind = 27;
						break;
					case 21:
						if (this.curChar == 'M')
							this.addState(20);
						break;
					case 22:
						if (this.curChar == 'C')
							this.stateSet[this.stateCount++] = 21;
						break;
					case 23:
						if (this.curChar == 'E')
							this.stateSet[this.stateCount++] = 22;
						break;
					case 24:
						if (this.curChar == 'B')
							this.stateSet[this.stateCount++] = 23;
						break;
					case 25:
						if (this.curChar == 'B')
							this.stateSet[this.stateCount++] = 26;
						break;
					case 28:
						if (this.curChar == 'O')
							this.stateSet[this.stateCount++] = 25;
						break;
					case 29:
						if (this.curChar == 'R')
							this.stateSet[this.stateCount++] = 28;
						break;
					case 30:
						if (this.curChar == 'P')
							this.stateSet[this.stateCount++] = 29;
						break;
					case 31:
						if (this.curChar == 'K')
							this.addNextStates(29, 31);
						break;
					case 32:
						if (this.curChar == 'T' && kind > 16)
							kind = 16;
						break;
					case 33:
						if (this.curChar == 'H' && kind > 16)
							kind = 16;
						break;
					case 34:
						if (this.curChar == 'P')
							this.addState(33);
						break;
					case 35:
						if (this.curChar == 'M')
							this.addState(33);
						break;
					case 36:
						if (this.curChar == 'C')
							this.addNextStates(24, 28);
						break;
					case 37:
						if (this.curChar == 'R' && kind > 6)
							kind = 6;
						break;
					case 38:
						if (this.curChar == 'O')
							this.stateSet[this.stateCount++] = 37;
						break;
					case 39:
						if (this.curChar == 'K' && kind > 18)
							kind = 18;
						break;
					case 40:
						if (this.curChar == 'O')
							this.stateSet[this.stateCount++] = 39;
						break;
					case 41:
						if (this.curChar == 'V')
							this.stateSet[this.stateCount++] = 40;
						break;
					case 42:
						if (this.curChar == 'A')
							this.stateSet[this.stateCount++] = 41;
						break;
					case 43:
						if (this.curChar == 'K' && kind > 20)
							kind = 20;
						break;
					case 44:
						if (this.curChar == 'O')
							this.stateSet[this.stateCount++] = 43;
						break;
					case 45:
						if (this.curChar == 'V')
							this.stateSet[this.stateCount++] = 44;
						break;
					case 46:
						if (this.curChar == 'A')
							this.stateSet[this.stateCount++] = 45;
						break;
					case 47:
						if (this.curChar == 'R' && kind > 20)
							kind = 20;
						break;
					case 48:
						if (this.curChar == 'L')
							this.stateSet[this.stateCount++] = 47;
						break;
					case 49:
						if (this.curChar == 'B' && kind > 21)
							kind = 21;
						break;
					case 71:
						// 'Z' accepts kind 9 and queues 71 and 75 again, so further suffixes can
						// follow.
						if (this.curChar == 'Z') {
							if (kind > 9)
								kind = 9;

							this.addTwoStates(71,
									75);
						}
						break;
					case 72:
						if (this.curChar == 'O') {
							if (kind > 9)
								kind = 9;

							this.addState(75);
						}
						break;
					case 73:
						if (this.curChar == 'T')
							this.stateSet[this.stateCount++] = 72;
						break;
					case 74:
						if (this.curChar == 'U')
							this.stateSet[this.stateCount++] = 73;
						break;
					// States 75, 74, 73 and 72 read 'A', 'U', 'T', 'O' in turn. The 'O' accepts
					// kind 9 and queues 75 again, so the suffix can repeat.
					case 75:
						if (this.curChar == 'A')
							this.stateSet[this.stateCount++] = 74;
						break;
					case 90:
						if (this.curChar == 'V')
							this.stateSet[this.stateCount++] = 91;
						break;
					case 97:
						if (this.curChar == 'T')
							this.addNextStates(
									19, 23);
						break;
					case 98:
						// State 98 continues after a 'T' that did not become "TA". A class letter
						// forks into several chains at once. The exact letters 'E', 'N', 'X', 'C'
						// and 'L' open the same successors that states 130, 117, 107 and 106 open,
						// and for 'L' state 99.
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 169;
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 167;
						if ((134217726L & l) != 0L && kind > 29)
							kind = 29;
						if ((134217726L & l) != 0L) {
							if (kind > 24)
								kind = 24;

							this.stateSet[this.stateCount++] = 164;
						}
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 161;
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 156;
						if (this.curChar == 'E')
							this.stateSet[this.stateCount++] = 129;
						else if (this.curChar == 'N')
							this.addTwoStates(
									118, 119);
						else if (this.curChar == 'X')
							this.addTwoStates(
									108, 109);
						else if (this.curChar == 'C')
							this.stateSet[this.stateCount++] = 105;
						else if (this.curChar == 'L')
							this.stateSet[this.stateCount++] = 99;
						break;
					case 105:
						if (this.curChar == 'U' && kind > 21)
							kind = 21;
						break;
					case 106:
						if (this.curChar == 'C')
							this.stateSet[this.stateCount++] = 105;
						break;
					case 107:
						if (this.curChar == 'X')
							this.addTwoStates(
									108, 109);
						break;
					case 108:
						// 'M' queues 108 and 109 again, so a run of 'M' can come before the chain
						// that starts at 109.
						if (this.curChar == 'M')
							this.addTwoStates(
									108, 109);
						break;
					case 116:
						if (this.curChar == 'Z' && kind > 25)
							kind = 25;
						break;
					case 117:
						if (this.curChar == 'N')
							this.addTwoStates(
									118, 119);
						break;
					case 118:
						if (this.curChar == 'M')
							this.addTwoStates(
									118, 119);
						break;
					case 126:
						if (this.curChar == 'Z' && kind > 26)
							kind = 26;
						break;
					case 127:
						if (this.curChar == 'O' && kind > 27)
							kind = 27;
						break;
					case 128:
						if (this.curChar == 'P')
							this.stateSet[this.stateCount++] = 127;
						break;
					case 129:
						if (this.curChar == 'M')
							this.stateSet[this.stateCount++] = 128;
						break;
					case 130:
						if (this.curChar == 'E')
							this.stateSet[this.stateCount++] = 129;
						break;
					case 131:
						if (this.curChar == 'A')
							this.addNextStates(16, 18);
						break;
					case 132:
						if (this.curChar == 'D' && kind > 6)
							kind = 6;
						break;
					case 133:
						if (this.curChar == 'M')
							this.stateSet[this.stateCount++] = 132;
						break;
					case 134:
						if (this.curChar == 'O' && kind > 6)
							kind = 6;
						break;
					case 135:
						if (this.curChar == 'T')
							this.stateSet[this.stateCount++] = 134;
						break;
					case 136:
						if (this.curChar == 'U')
							this.stateSet[this.stateCount++] = 135;
						break;
					case 137:
						if (this.curChar == 'T')
							this.stateSet[this.stateCount++] = 138;
						break;
					case 144:
						if (this.curChar == 'V')
							this.addNextStates(
									14, 15);
						break;
					case 145:
						if (this.curChar == 'B')
							this.stateSet[this.stateCount++] = 146;
						break;
					case 147:
						if (this.curChar == 'R')
							this.stateSet[this.stateCount++] = 145;
						break;
					case 148:
						if (this.curChar == 'C' && kind > 23)
							kind = 23;
						break;
					case 149:
						if (this.curChar == 'S')
							this.addStatesFromTable(
									37, 39);
						break;
					case 150:
						if (this.curChar == 'W' && kind > 19)
							kind = 19;
						break;
					case 151:
						if (this.curChar == 'E' && kind > 19)
							kind = 19;
						break;
					case 152:
						if (this.curChar == 'C' && kind > 20)
							kind = 20;
						break;
					case 153:
						if (this.curChar == 'K')
							this.addState(152);
						break;
					case 154:
						if ((134217726L & l) != 0L) {
							this.addStatesFromTable(
									8, 13);
						}
						break;
					case 155:
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 156;
						break;
					case 156:
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 157;
						break;
					case 157:
						// A class letter after "NSW" or "TAF" offers both kind 31 and kind 24. The
						// smaller, 24, wins unless an even smaller kind was found, and 164 carries
						// the match onward.
						if ((134217726L & l) != 0L
								&& kind > 31)
							kind = 31;

						if ((134217726L & l) != 0L) {
							if (kind > 24)
								kind = 24;

							this.stateSet[this.stateCount++] = 164;
						}
						break;
					case 160:
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 161;
						break;
					case 163:
						// States 163 and 164 queue each other, so each further class letter
						// matches kind 24 again and extends the token.
						if ((134217726L & l) != 0L) {
							if (kind > 24)
								kind = 24;

							this.stateSet[this.stateCount++] = 164;
						}
						break;
					case 164:
						if ((134217726L & l) != 0L)
							this.addState(163);
						break;
					case 165:
						if ((134217726L & l) != 0L && kind > 29)
							kind = 29;
						break;
					case 166:
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 167;
						break;
					case 167:
						if ((134217726L & l) != 0L && kind > 30)
							kind = 30;
						break;
					case 168:
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 169;
						break;
					case 169:
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 170;
						break;
					case 170:
						if ((134217726L & l) != 0L && kind > 31)
							kind = 31;
						break;
					case 171:
						if (this.curChar == 'N')
							this.addStatesFromTable(
									32, 36);
						break;
					case 172:
						// State 172 continues after a lone 'N' and forks the same way as state 98.
						// Either 'E' or 'W' alone completes kind 19 at this character.
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 169;
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 167;
						if ((134217726L & l) != 0L && kind > 29)
							kind = 29;

						if ((134217726L & l) != 0L) {
							if (kind > 24)
								kind = 24;

							this.stateSet[this.stateCount++] = 164;
						}

						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 161;
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 156;

						if (this.curChar == 'O')
							this.stateSet[this.stateCount++] = 176;
						else if (this.curChar == 'C')
							this.stateSet[this.stateCount++] = 173;
						else if (this.curChar == 'S')
							this.addState(152);
						else if (this.curChar == 'E') {
							if (kind > 19)
								kind = 19;
						} else if (this.curChar == 'W' && kind > 19)
							kind = 19;
						break;
					case 173:
						if (this.curChar == 'D' && kind > 20)
							kind = 20;
						break;
					case 174:
						if (this.curChar == 'C')
							this.stateSet[this.stateCount++] = 173;
						break;
					case 175:
						if (this.curChar == 'I')
							this.addState(20);
						break;
					case 176:
						if (this.curChar == 'S')
							this.stateSet[this.stateCount++] = 175;
						break;
					case 177:
						if (this.curChar == 'O')
							this.stateSet[this.stateCount++] = 176;
						break;
					case 178:
						// States 178 and 179 continue after "NS" and "TA". Only 178 also accepts a
						// 'C' as kind 20.
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 170;
						if ((134217726L & l) != 0L && kind > 30)
							kind = 30;
						if ((134217726L & l) != 0L)
							this.addState(163);
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 157;
						if (this.curChar == 'C' && kind > 20)
							kind = 20;
						break;
					case 179:
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 170;
						if ((134217726L & l) != 0L && kind > 30)
							kind = 30;
						if ((134217726L & l) != 0L)
							this.addState(163);
						if ((134217726L & l) != 0L)
							this.stateSet[this.stateCount++] = 157;
						break;
					default:
						break;
					}
				} while (i != startsAt);
			} else {
				// No state has a transition for characters from 128 upward. The scan therefore
				// only drains the current set, nothing is queued, and the loop ends at this
				// character.
				char hiByte = (char) (this.curChar >> 8);
				char loByte = (char) (this.curChar & 255);

				do {
					--i;
				} while (i != startsAt);
			}

			// A kind found at this character makes it the new end of the match. Later characters
			// replace it only if they also accept, which yields the longest match.
			if (kind != Integer.MAX_VALUE) {
				this.matchedKind = kind;
				this.matchedPos = loopCount;
				kind = Integer.MAX_VALUE;
			}

			++loopCount;
			// Swaps the halves: i takes the top of the half just filled, stateCount moves to the
			// old startsAt, and startsAt becomes 178 minus that. Example: the first pass appends
			// at 178 and 179, leaving stateCount at 180, so i = 180, stateCount = 0 and startsAt =
			// 178. With nothing appended, i = 178 = startsAt and the scan returns the number of
			// characters read.
			if ((i = this.stateCount) == (startsAt = 178 - (this.stateCount = startsAt)))
				return loopCount;

			try {
				this.curChar = this.charStream.readChar();
			} catch (IOException e) {
				// At end of input the count read so far is returned, and the last recorded match
				// stands.
				return loopCount;
			}
		}
	}

	/**
	 * Resumes in the NFA after a literal prefix of pos + 1 characters. curChar already holds the
	 * character at index pos + 1, which becomes the NFA's first input. A start state of -1 matches
	 * no case, so the scan then stops and returns pos + 2.
	 */
	private final int startNfa(int pos, long active) {
		return this.moveNfa(this.stopStringLiteralDfa(pos, active), pos + 1);
	}

	/**
	 * Handles the character after "TAF": a space completes "TAF " as kind 5, and anything else
	 * continues the NFA from the "TAF" prefix. If the 32L bit is absent, the prefix was "NSF" and
	 * the NFA resumes from "NS" at position 1.
	 */
	private int moveOnSpace(long active) {
		long actv = 32L & active;
		if (actv == 0L)
			return this.startNfa(1, active);
		else {
			try {
				this.curChar = this.charStream.readChar();
			} catch (IOException e) {
				// Input ended right after "TAF". The prefix is recorded as kind 30, and 3
				// characters have been read.
				this.stopStringLiteralDfa(2, actv);
				return 3;
			}

			switch (this.curChar) {
			case ' ':
				// When the bit is absent, control falls through to the default NFA path.
				if ((32L & actv) != 0L)
					return this.stopAtPos(3, 5);
			default:
				return this.startNfa(2, actv);
			}
		}
	}

	/**
	 * Restarts round at MIN_VALUE + 1 and sets every stamp to MIN_VALUE, so no stamp equals the
	 * current round or any later one until the counter runs up again.
	 */
	private void resetStateRounds() {
		this.round = -2147483647;
		int i = 178;

		while (i-- > 0) {
			this.stateRounds[i] = Integer.MIN_VALUE;
		}

	}

	/**
	 * Appends expectedStates[start..end] inclusively without the stamp check, so a state already
	 * queued is added again. start must not exceed end, otherwise the loop runs past the range.
	 */
	private void addNextStates(int start, int end) {
		while (true) {
			this.stateSet[this.stateCount++] = expectedStates[start];
			if (start == end) {
				return;
			}

			++start;
		}
	}

	/**
	 * Called after the stream has been backed up to the end of the match. Kinds with a fixed image
	 * use tokenImages, and all others use charStream.getImage(). The begin and end positions are
	 * copied from the stream.
	 */
	private MetarToken buildToken() {
		String tokenString = tokenImages[this.matchedKind];
		String image = tokenString == null ? this.charStream.getImage()
				: tokenString;
		int beginLine = this.charStream.getBeginLine();
		int beginColumn = this.charStream.getBeginColumn();
		int endLine = this.charStream.getEndLine();
		int endColumn = this.charStream.getEndColumn();
		MetarToken token = MetarToken.newToken(this.matchedKind, image);
		token.beginLine = beginLine;
		token.endLine = endLine;
		token.beginColumn = beginColumn;
		token.endColumn = endColumn;
		return token;
	}

	/**
	 * Queues both states with the stamp check. Used where a state loops back to itself together
	 * with a successor, as 108 and 109 do.
	 */
	private void addTwoStates(int a, int b) {
		this.addState(a);
		this.addState(b);
	}

	/**
	 * Same range walk as addNextStates, but through addState, so a state already queued this round
	 * is skipped.
	 */
	private void addStatesFromTable(int start, int end) {
		while (true) {
			this.addState(expectedStates[start]);
			if (start == end) {
				return;
			}

			++start;
		}
	}

	/**
	 * Returns the next returnable token, scanning again whenever the matched kind's bit is clear
	 * in tokenKindMask. Throws TokenMgrError when no pattern matches at the current position.
	 */
	public final MetarToken getNextToken() {
		int i;
		// The loop condition tests bit kind & 63 of word kind >> 6. For example, kind 5 tests bit
		// 5 of word 0, which is set, so "TAF " is returned on the first pass.
		do {
			// skip tab, line feed, carriage return and space; end of input
			// yields the EOF token
			try {
				while (true) {
					// beginToken marks where the token starts. An IOException escaping to the
					// outer catch means input ended before any token began.
					this.curChar = this.charStream.beginToken();
					// If input ends within a run of whitespace, the inner catch swallows the
					// exception and the outer loop calls beginToken again.
					try {
						this.charStream.backup(0);
						// The curChar <= 32 test comes first because shifting 1L by a larger
						// character would use only its low six bits and could hit a whitespace bit
						// by accident.
						while (this.curChar <= 32
								&& (4294977024L & 1L << this.curChar) != 0L) {
							this.curChar = this.charStream.beginToken();
						}
						break;
					} catch (IOException e) {
					}
				}
			} catch (IOException e) {
				// Kind 0 is the end-of-input token, and its image comes from tokenImages.
				this.matchedKind = 0;
				return this.buildToken();
			}

			// Reset before every attempt, so MAX_VALUE afterwards means no pattern matched.
			this.matchedKind = Integer.MAX_VALUE;
			this.matchedPos = 0;
			// Examples: '_' gives stopAtPos(0, 32), which returns 1. "TAF " passes through
			// moveStringLiteralDfa0, moveStringLiteralDfa1 and moveOnSpace, ending with i = 4 and
			// matchedPos = 3.
			switch (this.curChar) {
			case '_':
				i = this.stopAtPos(0, 32);
				break;
			case 'N':
				i = this.moveStringLiteralDfa0(4194304L);
				break;
			case 'T':
				i = this.moveStringLiteralDfa0(32L);
				break;
			default:
				// Every other first character enters the NFA at state 3, with the character
				// counted as index 0.
				i = this.moveNfa(3, 0);
			}

			if (this.matchedKind == Integer.MAX_VALUE) {
				int error_line = this.charStream.getEndLine();
				int error_column = this.charStream.getEndColumn();

				boolean EOFSeen;
				String errorAfter;
				// Peeks one character to tell a lexical error in the middle of input from one at
				// end of input.
				try {
					this.charStream.readChar();
					this.charStream.backup(1);
					EOFSeen = false;
					errorAfter = null;
				} catch (IOException e) {
					// The text consumed so far is reported only when more than one character was
					// read.
					if (i > 1) {
						errorAfter = this.charStream.getImage();
					} else {
						errorAfter = "";
					}

					// At end of input the reported position moves past the offending character:
					// one column to the right, or to column 0 of the next line when that character
					// was a line feed or carriage return (10 or 13).
					if (this.curChar != 10 && this.curChar != 13) {
						++error_column;
						EOFSeen = true;
					} else {
						EOFSeen = true;
						++error_line;
						error_column = 0;
					}
				}

				if (!EOFSeen) {
					this.charStream.backup(1);
					errorAfter = i > 1 ? this.charStream.getImage() : "";
				}

				int savedImageLength = this.imageLength;
				throw new TokenMgrError(EOFSeen, error_line, error_column,
						errorAfter, this.curChar);
			}

			// Returns the characters read past the end of the longest match to the stream. For
			// example, i = 5 with matchedPos 2 backs up 2, leaving a 3-character token. For "TAF
			// ", i = 4 and matchedPos = 3, so nothing is backed up.
			if (this.matchedPos + 1 < i) {
				this.charStream.backup(i - this.matchedPos - 1);
			}
		} while ((tokenKindMask[this.matchedKind >> 6] & 1L << (this.matchedKind & 63)) == 0L);

		return this.buildToken();
	}
}
