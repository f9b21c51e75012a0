/*
 * Turns a character stream into MetarToken objects, one accepted token per getNextToken call,
 * choosing the longest match and, among equally long matches, the lowest kind number. After
 * whitespace is skipped, a leading 'N' or 'W' first tries the literals "NSW" and "WS " through
 * firstStep, startLexState and startWordScan, '_' is taken at once, and any other first character
 * runs the state machine in nfaMove from state 3. Every path writes its best result into the
 * shared fields matchedKind and matchedPos. getNextToken then gives back surplus characters and
 * makeToken builds the token; kinds cleared in acceptMask are dropped, and a failed match throws
 * TokenMgrError.
 */
package at.valtano.weatherinfo.metar;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Keeps all scan state in instance fields (current character, match result, state queues), so one
 * instance serves one stream and calls to getNextToken must run one at a time.
 */
public final class LexerTokenManager implements MetarParserConstants {
   // target states added by addStates / addUniqueStates, addressed by index range
   static final int[] nfaTargets = {56, 71, 77, 81, 87, 39, 46, 41, 42, 112, 113, 114, 115, 116, 118, 124, 119, 120, 121, 122,
         123, 116, 118, 119, 120, 121, 122, 123, 124, 127, 128, 129, 130, 131, 132, 133, 178, 183, 186, 188, 189,
         191, 156, 158, 164, 165, 143, 147, 148, 110, 125, 134, 107, 108, 92, 96, 100, 102, 103, 51, 53, 54, 37, 38,
         44, 45, 137, 138, 171, 173, 176, 137, 138, 140, 116, 118, 119, 120, 121, 122, 123, 121, 122, 123, 130, 131,
         132, 133, 131, 132, 133};
   /**
    * Indexed by token kind. A non-null entry is the fixed text makeToken uses as the image, and a
    * null entry makes it take the matched text from the stream.
    */
   public static final String[] tokenImages;
   /**
    * Only one lexical state exists, at index 0.
    */
   public static final String[] lexStateNames = new String[]{"DEFAULT"};
   /**
    * One bit per token kind, bit k of word k >> 6. getNextToken hands out a token only when its
    * kind's bit is set here and otherwise scans again.
    */
   static final long[] acceptMask;
   /**
    * The value 30 sets bits 1 to 4, the same kinds whose bits are clear in acceptMask, so tokens
    * of these kinds are read and discarded.
    */
   static final long[] skipMask;
   /**
    * readChar advances within the current token, beginToken starts each token, and backup gives
    * characters back after a longer look-ahead. An IOException from either read call is treated as
    * the end of input.
    */
   protected CharStream input;
   /**
    * Each scan step reads into this field before testing it, so it holds the most recently read
    * character, whose position the running scan code tracks as pos or curPos.
    */
   protected char currentChar;
   int lexState = 0;
   int column = 0;

   /**
    * Used when a literal prefix stops matching: it records the shorter match the prefix already
    * forms and returns the NFA state that continues from the same characters. With state 0 one
    * character is read, and a leading 'N' (bit 28, the kind of "NSW") or 'W' (bit 21, the kind of
    * "WS ") is itself kind 14, going on in 171 or 194. With state 1, "NS" or "WS" has been read
    * and counts as kind 30 ending at position 1. Any other case returns -1.
    */
   private final int nextStartState(int state, long mask) {
      switch (state) {
         case 0:
            if ((mask & 268435456L) != 0L) {
               // matchedPos is left at the 0 that getNextToken set, so the one-character match
               // ends at the first character.
               this.matchedKind = 14;
               return 171;
            } else {
               if ((mask & 2097152L) != 0L) {
                  this.matchedKind = 14;
                  return 194;
               }

               return -1;
            }
         case 1:
            // The callers pass a mask holding a single literal bit, so at most one of these two
            // branches can apply.
            if ((mask & 2097152L) != 0L) {
               this.matchedKind = 30;
               this.matchedPos = 1;
               return 195;
            } else if ((mask & 268435456L) != 0L) {
               this.matchedKind = 30;
               this.matchedPos = 1;
               return 196;
            } else {
               return -1;
            }
         default:
            return -1;
      }
   }

   /**
    * Reads the second character after a leading 'N' or 'W'. mask carries bit 28 for 'N' and bit 21
    * for 'W'. An 'S' keeps the literal path alive in startLexState, and any other character hands
    * over to the NFA with the one-character kind-14 match already recorded. Like the other scan
    * methods, it returns curPos, the number of characters consumed.
    */
   private int firstStep(long mask) {
      try {
         this.currentChar = this.input.readChar();
      } catch (IOException e) {
         // End of input after one character: the lone 'N' or 'W' stands as kind 14, and 1
         // character was consumed.
         this.nextStartState(0, mask);
         return 1;
      }

      switch (this.currentChar) {
         case 'S':
            return this.startLexState(mask);
         default:
            return this.startThenMove(0, mask);
      }
   }

   /**
    * Handles the third character after "NS" or "WS". A space completes "WS " as kind 21, and a 'W'
    * completes "NSW", which startWordScan then tries to extend. Any other character falls back to
    * the two-character kind-30 match through nextStartState(1, ...) and continues in the NFA.
    */
   private int startLexState(long mask) {
      // 270532608 is bit 28 plus bit 21, so active keeps whichever of the two literals the first
      // character chose. It is zero only if the mask held neither bit.
      long active = mask & 270532608L;
      if (active == 0L) {
         return this.startThenMove(0, mask);
      } else {
         try {
            this.currentChar = this.input.readChar();
         } catch (IOException e) {
            // End of input after two characters: "NS" or "WS" stands as kind 30 at position 1,
            // with 2 characters consumed.
            this.nextStartState(1, active);
            return 2;
         }

         switch (this.currentChar) {
            case ' ':
               if ((active & 2097152L) != 0L) {
                  // The literal ends at position 2, so curPos becomes 3 and getNextToken needs no
                  // backup.
                  return this.recordMatch(2, 21);
               }
               break;
            case 'W':
               if ((active & 268435456L) != 0L) {
                  return this.startWordScan();
               }
         }

         // Reached for any other third character, including a space after "NS" or a 'W' after
         // "WS", since each literal only accepts its own ending.
         return this.startThenMove(1, active);
      }
   }

   /**
    * Records the match the prefix already forms, then runs the NFA from the state it maps to.
    * state + 1 is the position of the character already in currentChar. For example, after
    * firstStep has read the second character, the NFA starts at position 1.
    */
   private int startThenMove(int state, long mask) {
      int next = this.nextStartState(state, mask);
      return this.nfaMove(next, state + 1);
   }

   /**
    * Stores a literal match ending at character position pos and returns pos + 1, the number of
    * characters consumed. For example, recordMatch(0, 34) for '_' gives 1.
    */
   private int recordMatch(int pos, int kind) {
      this.matchedKind = kind;
      this.matchedPos = pos;
      return pos + 1;
   }

   /**
    * Records "NSW" as kind 28 ending at position 2, then reads a fourth character and lets the NFA
    * look for a longer token from state 180. The NFA overwrites matchedKind and matchedPos only if
    * it reaches an accepting state, so "NSW" stands when nothing longer matches. At end of input
    * the three characters stand alone and 3 is returned.
    */
   private int startWordScan() {
      this.matchedKind = 28;
      this.matchedPos = 2;

      try {
         this.currentChar = this.input.readChar();
         return this.nfaMove(180, 3);
      } catch (IOException e) {
         return 3;
      }
   }

   /**
    * Stores the stream only; nothing is read until the first getNextToken call.
    */
   public LexerTokenManager(CharStream stream) {
      this.input = stream;
   }

   /**
    * Returns the next accepted token. Each pass starts a token, skips whitespace, picks a scan
    * path from the first character, then trims the stream back to the end of the longest match.
    * Tokens whose kind is cleared in acceptMask are thrown away and the pass repeats. At end of
    * input it returns a kind-0 token, and when nothing matches at the current position it throws
    * TokenMgrError.
    */
   public final MetarToken getNextToken() {
      do {
         try {
            while(true) {
               // An IOException here, before any character of a token, leaves through the outer
               // catch as end of input.
               this.currentChar = this.input.beginToken();

               // An IOException while skipping whitespace is swallowed. The loop then returns to
               // the outer beginToken call, so end of input is reported there.
               try {
                  this.input.backup(0);

                  // skip tabs, line breaks and blanks between tokens
                  while(this.currentChar <= ' ' && (0x100002600L & 1L << this.currentChar) != 0L) {
                     this.currentChar = this.input.beginToken();
                  }
                  break;
               } catch (IOException e) {
               }
            }
         } catch (IOException eof) {
            // Kind 0 has a fixed entry in tokenImages, so makeToken takes no text from the stream
            // for this token.
            this.matchedKind = 0;
            return this.makeToken();
         }

         // Integer.MAX_VALUE means "no match yet". Every path below lowers it only on reaching an
         // accepting state, so if it is still MAX_VALUE afterwards, nothing matched.
         this.matchedKind = Integer.MAX_VALUE;
         this.matchedPos = 0;
         int curPos;
         // 'N' and 'W' start the literals "NSW" and "WS ", and '_' is a complete one-character
         // token. Each branch stores its result in curPos, the count of characters consumed.
         switch (this.currentChar) {
            case 'N':
               curPos = this.firstStep(268435456L);
               break;
            case 'W':
               curPos = this.firstStep(2097152L);
               break;
            case '_':
               curPos = this.recordMatch(0, 34);
               break;
            default:
               // Position 0: the first character, already read by beginToken, is the first one
               // tested from state 3.
               curPos = this.nfaMove(3, 0);
         }

         // Nothing matched, so the error reports where the scan stopped and whether input ended
         // there.
         if (this.matchedKind == Integer.MAX_VALUE) {
            int errorLine = this.input.getEndLine();
            int errorColumn = this.input.getEndColumn();
            String errorAfter;
            boolean eofSeen;

            // Probes one character ahead. If it can be read it is given back and eofSeen stays
            // false.
            try {
               this.input.readChar();
               this.input.backup(1);
               errorAfter = null;
               eofSeen = false;
            } catch (IOException e) {
               // With at most one character consumed there is no earlier text to report.
               if (curPos <= 1) {
                  errorAfter = "";
               } else {
                  errorAfter = this.input.getImage();
               }

               // At end of input the reported position moves past the failing character: one
               // column on, or to column 0 of the next line if that character was a line break.
               if (this.currentChar != '\n' && this.currentChar != '\r') {
                  ++errorColumn;
                  eofSeen = true;
               } else {
                  eofSeen = true;
                  ++errorLine;
                  errorColumn = 0;
               }
            }

            // Not at end of input: one more character is given back before the image is taken, and
            // the failing character is reported separately as errorChar.
            if (!eofSeen) {
               this.input.backup(1);
               errorAfter = curPos <= 1 ? "" : this.input.getImage();
            }

            int errorLexState = this.lexState;
            char errorChar = this.currentChar;
            throw new TokenMgrError(eofSeen, errorLine, errorColumn, errorAfter, errorChar);
         }

         // Gives back characters read past the longest match. For example, curPos 6 with
         // matchedPos 2 means six characters were consumed but the token ends at the third, so
         // backup(3) returns the other three.
         if (this.matchedPos + 1 < curPos) {
            this.input.backup(curPos - this.matchedPos - 1);
         }
      } while ((acceptMask[this.matchedKind >> 6] & 1L << (this.matchedKind & 63)) == 0L);

      // Reached only for a kind whose acceptMask bit is set. For kind 3, word 3 >> 6 = 0 and bit 3
      // of that word is clear, so such a token is dropped and the do loop scans again.
      return this.makeToken();
   }

   /**
    * One mark per NFA state. A state counts as queued for the next character when its mark equals
    * generation, so addState can skip duplicates without clearing the array each step. The 194
    * entries cover states 0 to 193. States 194 to 196 only ever start a scan and are never marked.
    */
   private final int[] seenMarks = new int[194];
   /**
    * Next free slot in the half of stateStack that receives the states for the next character.
    */
   int queueTail;
   /**
    * Two halves of 194 slots each. States for the current character are popped downward from one
    * half while states for the next character are written upward into the other, and nfaMove swaps
    * the roles after every character.
    */
   private final int[] stateStack = new int[388];
   /**
    * The current step's mark value. nfaMove raises it once per character, so marks left from
    * earlier steps no longer match.
    */
   int generation;
   /**
    * Position of the last character of the best match so far, counted from 0 at the token's first
    * character.
    */
   int matchedPos;
   /**
    * Kind of the best match so far, or Integer.MAX_VALUE while nothing has matched.
    */
   int matchedKind;
   public PrintStream debugStream = System.out;

   /**
    * Runs when generation reaches Integer.MAX_VALUE. It sets every mark to Integer.MIN_VALUE and
    * restarts generation at Integer.MIN_VALUE + 1, so no old mark equals a new value and raising
    * the value never overflows.
    */
   private void resetGeneration() {
      int idx = 194;

      for(this.generation = -2147483647; idx-- > 0; this.seenMarks[idx] = Integer.MIN_VALUE) {
      }

   }

   /**
    * Runs the state machine from state, with currentChar already read at character position pos,
    * and returns the number of characters consumed. For each character every live state is tested
    * and its successors are queued. If any state accepts, the lowest accepting kind becomes
    * matchedKind and pos becomes matchedPos, so a later, longer match replaces an earlier one. The
    * scan stops when no state survives or input ends.
    */
   private int nfaMove(int state, int pos) {
      // prevState is the bottom of the half being read, 0 or 194, and index is one past its top.
      // The start state is placed alone in slot 0.
      int prevState = 0;
      this.queueTail = 194;
      int index = 1;
      this.stateStack[0] = state;
      // Lowest kind accepted at the current character. Lower numbers take priority, so when
      // several states accept the same length, the smallest kind wins.
      int minKind = Integer.MAX_VALUE;

      while (true) {
         // A new mark value for each character lets addState remove duplicates within this step
         // only.
         if (++this.generation == Integer.MAX_VALUE) {
            this.resetGeneration();
         }

         // Characters below 64 fit in one long, so bit is the character's own bit.
         // 0x3ff000000000000L covers bits 48 to 57, the characters '0' to '9'; for example, '7'
         // gives 1L << 55, which lies in the mask.
         if (this.currentChar < '@') {
            long bit = 1L << this.currentChar;

            do {
               // Pops states until index comes down to prevState, so every state queued for this
               // character is tested once.
               switch (this.stateStack[--index]) {
                  // General start state. A digit opens the seven chains at nfaTargets 0 to 6
                  // (states 56, 71, 77, 81, 87, 39, 46). '+' or '-', bits 43 and 45 of
                  // 0x280000000000L, is a complete kind-29 token on its own.
                  case 3:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.addUniqueStates(0, 6);
                     } else if ((0x280000000000L & bit) != 0L && minKind > 29) {
                        minKind = 29;
                     }
                     break;
                  case 5:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 6;
                     }
                     break;
                  case 6:
                     // A letter 'G' from state 3 led to 5, so 'G' followed by two digits ends as
                     // kind 10.
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 10) {
                        minKind = 10;
                     }
                     break;
                  case 12:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 13;
                     }
                     break;
                  case 13:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 14;
                     }
                     break;
                  case 14:
                  // 14 follows 'Q' and two digits, and 19 follows 'A' and two digits. Both lead to
                  // 15 on a third digit, and a fourth digit gives kind 20. addState keeps 15 from
                  // being queued twice when both states are live.
                  case 19:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.addState(15);
                     }
                     break;
                  case 15:
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 20) {
                        minKind = 20;
                     }
                     break;
                  case 17:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 18;
                     }
                     break;
                  case 18:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 19;
                     }
                     break;
                  // Reached after 'F' and 'M' (states 25 and 30): states 26 to 29 take four digits
                  // and end as kind 24.
                  case 26:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 27;
                     }
                     break;
                  case 27:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 28;
                     }
                     break;
                  case 28:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 29;
                     }
                     break;
                  case 29:
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 24) {
                        minKind = 24;
                     }
                     break;
                  case 35:
                     if ((0x280000000000L & bit) != 0L) {
                        minKind = 29;
                     }
                     break;
                  case 38:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.addState(39);
                     }
                     break;
                  case 39:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 40;
                     }
                     break;
                  case 40:
                     // A '/' after two digits opens 41 and 42. Then 41 repeats on each 'M', and 42
                     // and 43 need two more digits for kind 19.
                     if (this.currentChar == '/') {
                        this.addStates(7, 8);
                     }
                     break;
                  case 42:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 43;
                     }
                     break;
                  case 43:
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 19) {
                        minKind = 19;
                     }
                     break;
                  case 45:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.addState(46);
                     }
                     break;
                  // After two digits, 49, 48 and 47 each require a '/', so the pattern needs
                  // exactly three slashes before kind 19 is reached.
                  case 46:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 49;
                     }
                     break;
                  case 47:
                     if (this.currentChar == '/' && minKind > 19) {
                        minKind = 19;
                     }
                     break;
                  case 48:
                     if (this.currentChar == '/') {
                        this.stateStack[this.queueTail++] = 47;
                     }
                     break;
                  case 49:
                     if (this.currentChar == '/') {
                        this.stateStack[this.queueTail++] = 48;
                     }
                     break;
                  case 55:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.addUniqueStates(0, 6);
                     }
                     break;
                  // With the first digit taken in state 3, states 56 to 70 require four digits,
                  // '/', two digits, '/', two digits, a space, two digits, ':' and two digits,
                  // ending as kind 5.
                  case 56:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 57;
                     }
                     break;
                  case 57:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 58;
                     }
                     break;
                  case 58:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 59;
                     }
                     break;
                  case 59:
                     if (this.currentChar == '/') {
                        this.stateStack[this.queueTail++] = 60;
                     }
                     break;
                  case 60:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 61;
                     }
                     break;
                  case 61:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 62;
                     }
                     break;
                  case 62:
                     if (this.currentChar == '/') {
                        this.stateStack[this.queueTail++] = 63;
                     }
                     break;
                  case 63:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 64;
                     }
                     break;
                  case 64:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 65;
                     }
                     break;
                  case 65:
                     if (this.currentChar == ' ') {
                        this.stateStack[this.queueTail++] = 66;
                     }
                     break;
                  case 66:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 67;
                     }
                     break;
                  case 67:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 68;
                     }
                     break;
                  case 68:
                     if (this.currentChar == ':') {
                        this.stateStack[this.queueTail++] = 69;
                     }
                     break;
                  case 69:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 70;
                     }
                     break;
                  case 70:
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 5) {
                        minKind = 5;
                     }
                     break;
                  // With the digit that led here from state 3, states 71 to 75 accept six digits
                  // in all, and 76 then needs a 'Z' in the letter branch to complete kind 6.
                  case 71:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 72;
                     }
                     break;
                  case 72:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 73;
                     }
                     break;
                  case 73:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 74;
                     }
                     break;
                  case 74:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 75;
                     }
                     break;
                  case 75:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 76;
                     }
                     break;
                  // Counting the digit from state 3, five digits in all reach kind 9 here.
                  case 77:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 78;
                     }
                     break;
                  case 78:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 79;
                     }
                     break;
                  case 79:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 80;
                     }
                     break;
                  case 80:
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 9) {
                        minKind = 9;
                     }
                     break;
                  // Three digits, then a 'V' (state 83 in the letter branch), then three more
                  // digits (84 to 86) give kind 12.
                  case 81:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 82;
                     }
                     break;
                  case 82:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 83;
                     }
                     break;
                  case 84:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 85;
                     }
                     break;
                  case 85:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 86;
                     }
                     break;
                  case 86:
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 12) {
                        minKind = 12;
                     }
                     break;
                  // Four digits in all reach kind 13 here.
                  case 87:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 88;
                     }
                     break;
                  case 88:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 89;
                     }
                     break;
                  case 89:
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 13) {
                        minKind = 13;
                     }
                     break;
                  // Reached after 'V', 'R' and 'B' (states 107 and 105). The state re-queues
                  // itself on every digit and reports kind 9 each time, so the match grows with
                  // the full run of digits.
                  case 106:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        if (minKind > 9) {
                           minKind = 9;
                        }

                        this.stateStack[this.queueTail++] = 106;
                     }
                     break;
                  case 110:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 111;
                     }
                     break;
                  case 111:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        // After 'R' and two digits, 112 takes any number of capitals and 113 waits
                        // for the '/' that opens 114 and 115.
                        this.addStates(9, 10);
                     }
                     break;
                  case 113:
                     if (this.currentChar == '/') {
                        this.addStates(11, 12);
                     }
                     break;
                  case 115:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.addUniqueStates(13, 15);
                     }
                     break;
                  case 117:
                     if (this.currentChar == '/') {
                        // 117 and 118 feed each other on '/', so each further pair of slashes
                        // keeps 119 available for the digit that reports kind 15.
                        this.addStatePair(118, 119);
                     }
                     break;
                  case 118:
                     if (this.currentChar == '/') {
                        this.stateStack[this.queueTail++] = 117;
                     }
                     break;
                  case 119:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        if (minKind > 15) {
                           minKind = 15;
                        }

                        // A digit here gives kind 15 at once and reopens states 119 to 123, so
                        // letter suffixes handled in the upper branch can still extend the match.
                        this.addUniqueStates(16, 20);
                     }
                     break;
                  case 124:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        if (minKind > 15) {
                           minKind = 15;
                        }

                        this.addUniqueStates(21, 28);
                     }
                     break;
                  case 125:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 126;
                     }
                     break;
                  case 126:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.addStates(29, 30);
                     }
                     break;
                  case 128:
                     if (this.currentChar == '/') {
                        this.addState(129);
                     }
                     break;
                  case 129:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        if (minKind > 16) {
                           minKind = 16;
                        }

                        // Kind 16 mirrors the kind-15 group at 119 to 124, reached through 125 to
                        // 128 after an 'R', two digits, capitals and '/'.
                        this.addUniqueStates(31, 35);
                     }
                     break;
                  case 134:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 135;
                     }
                     break;
                  case 135:
                     // 'R' from state 3 queues 134, so 'R' followed by two digits is kind 22.
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 22) {
                        minKind = 22;
                     }
                     break;
                  case 149:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 150;
                     }
                     break;
                  case 150:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 151;
                     }
                     break;
                  case 151:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 152;
                     }
                     break;
                  case 152:
                     // Reached after 'T' and 'L' (state 148), four digits give kind 25.
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 25) {
                        minKind = 25;
                     }
                     break;
                  case 162:
                     if (this.currentChar == ' ') {
                        this.stateStack[this.queueTail++] = 161;
                     }
                     break;
                  case 166:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 167;
                     }
                     break;
                  case 167:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 168;
                     }
                     break;
                  case 168:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 169;
                     }
                     break;
                  case 169:
                     // Reached after 'A' and 'T' (state 165), four digits give kind 26.
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 26) {
                        minKind = 26;
                     }
                     break;
                  case 180:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 181;
                     }
                     break;
                  case 181:
                  // 181 and 185 share their digit step to 182, and addState keeps 182 from being
                  // queued twice. A further digit in 182 reports kind 17.
                  case 185:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.addState(182);
                     }
                     break;
                  case 182:
                     if ((0x3ff000000000000L & bit) != 0L && minKind > 17) {
                        minKind = 17;
                     }
                     break;
                  case 184:
                  // 195 is the start state after "WS", and 184 follows two capitals from state 3.
                  // In both cases a digit leads on to 185, and two more digits reach kind 17
                  // through 182.
                  case 195:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 185;
                     }
                     break;
                  case 196:
                     if ((0x3ff000000000000L & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 185;
                     }
                     break;
                  default:
                     break;
               }
            } while(index != prevState);
         } else if (this.currentChar < 128) {
            long bit = 1L << (this.currentChar & 63);

            do {
               switch (this.stateStack[--index]) {
                  case 0:
                     // 'L' from state 3 leads here, so 'L', 'O' and two more capitals give kind 7.
                     if (this.currentChar == 'O') {
                        this.stateStack[this.queueTail++] = 1;
                     }
                     break;
                  case 1:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 2;
                     }
                     break;
                  case 2:
                     if ((0x7fffffeL & bit) != 0L && minKind > 7) {
                        minKind = 7;
                     }
                     break;
                  // Any capital opens the chains at nfaTargets 36 to 41. 'E', 'N', 'S' and 'W'
                  // (bits 5, 14, 19 and 23 of 0x884020L) are also a complete kind 14, and the
                  // first letter-specific chain runs only for other letters. The second chain is
                  // independent, so 'A', 'R' and 'M' get states from both chains.
                  case 3:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.addUniqueStates(36, 41);
                     }

                     if ((0x884020L & bit) != 0L) {
                        if (minKind > 14) {
                           minKind = 14;
                        }
                     } else if (this.currentChar == 'A') {
                        this.addStates(42, 45);
                     } else if (this.currentChar == 'T') {
                        this.addStates(46, 48);
                     } else if (this.currentChar == 'R') {
                        this.addStates(49, 51);
                     } else if (this.currentChar == 'V') {
                        this.addStates(52, 53);
                     } else if (this.currentChar == 'C') {
                        this.addStates(54, 58);
                     } else if (this.currentChar == 'K') {
                        this.addStates(59, 61);
                     } else if (this.currentChar == 'M') {
                        this.addUniqueStates(62, 65);
                     } else if (this.currentChar == 'F') {
                        this.stateStack[this.queueTail++] = 25;
                     } else if (this.currentChar == 'B') {
                        this.stateStack[this.queueTail++] = 23;
                     } else if (this.currentChar == 'Q') {
                        this.stateStack[this.queueTail++] = 12;
                     } else if (this.currentChar == 'G') {
                        this.stateStack[this.queueTail++] = 5;
                     } else if (this.currentChar == 'L') {
                        this.stateStack[this.queueTail++] = 0;
                     }

                     if (this.currentChar == 'N') {
                        this.addUniqueStates(66, 70);
                     } else if (this.currentChar == 'S') {
                        this.addUniqueStates(71, 73);
                     } else if (this.currentChar == 'R') {
                        this.stateStack[this.queueTail++] = 31;
                     } else if (this.currentChar == 'A') {
                        this.stateStack[this.queueTail++] = 17;
                     } else if (this.currentChar == 'M') {
                        this.stateStack[this.queueTail++] = 8;
                     }
                     break;
                  case 4:
                     if (this.currentChar == 'G') {
                        this.stateStack[this.queueTail++] = 5;
                     }
                     break;
                  case 7:
                     // 'M' from state 3 leads through 8 to here, so "MPS" ends as kind 11.
                     if (this.currentChar == 'S' && minKind > 11) {
                        minKind = 11;
                     }
                     break;
                  case 8:
                     if (this.currentChar == 'P') {
                        this.stateStack[this.queueTail++] = 7;
                     }
                     break;
                  case 9:
                     if (this.currentChar == 'M') {
                        this.stateStack[this.queueTail++] = 8;
                     }
                     break;
                  case 10:
                     if ((0x884020L & bit) != 0L && minKind > 14) {
                        minKind = 14;
                     }
                     break;
                  case 11:
                     if (this.currentChar == 'Q') {
                        this.stateStack[this.queueTail++] = 12;
                     }
                     break;
                  case 16:
                     if (this.currentChar == 'A') {
                        this.stateStack[this.queueTail++] = 17;
                     }
                     break;
                  case 20:
                     // Reached from "BECM" through states 23 to 21, or from "OSI" through 175 and
                     // 174, and a final 'G' gives kind 23.
                     if (this.currentChar == 'G' && minKind > 23) {
                        minKind = 23;
                     }
                     break;
                  case 21:
                     if (this.currentChar == 'M') {
                        this.addState(20);
                     }
                     break;
                  case 22:
                     if (this.currentChar == 'C') {
                        this.stateStack[this.queueTail++] = 21;
                     }
                     break;
                  case 23:
                     if (this.currentChar == 'E') {
                        this.stateStack[this.queueTail++] = 22;
                     }
                     break;
                  case 24:
                     if (this.currentChar == 'B') {
                        this.stateStack[this.queueTail++] = 23;
                     }
                     break;
                  case 25:
                     if (this.currentChar == 'M') {
                        this.stateStack[this.queueTail++] = 26;
                     }
                     break;
                  case 30:
                     if (this.currentChar == 'F') {
                        this.stateStack[this.queueTail++] = 25;
                     }
                     break;
                  case 31:
                     if (this.currentChar == 'E') {
                        this.stateStack[this.queueTail++] = 32;
                     }
                     break;
                  case 32:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 33;
                     }
                     break;
                  case 33:
                     // 'R', 'E' and two capitals (states 31 to 33) give kind 27.
                     if ((0x7fffffeL & bit) != 0L && minKind > 27) {
                        minKind = 27;
                     }
                     break;
                  case 34:
                     if (this.currentChar == 'R') {
                        this.stateStack[this.queueTail++] = 31;
                     }
                     break;
                  case 36:
                     if (this.currentChar == 'M') {
                        this.addUniqueStates(62, 65);
                     }
                     break;
                  case 37:
                     if (this.currentChar == 'M') {
                        // 37 re-queues itself with 38 on each 'M', so any run of 'M's may come
                        // before the two digits that 38 and 39 need.
                        this.addStatePair(37, 38);
                     }
                     break;
                  case 41:
                     if (this.currentChar == 'M') {
                        this.addStates(7, 8);
                     }
                     break;
                  case 44:
                     if (this.currentChar == 'M') {
                        this.addStatePair(44, 45);
                     }
                     break;
                  case 50:
                     if (this.currentChar == 'K') {
                        this.addStates(59, 61);
                     }
                     break;
                  // Reached after 'K' from state 3: "KT", "KPH" and "KMH" all end as kind 11
                  // through states 51 to 54.
                  case 51:
                     if (this.currentChar == 'T' && minKind > 11) {
                        minKind = 11;
                     }
                     break;
                  case 52:
                     if (this.currentChar == 'H' && minKind > 11) {
                        minKind = 11;
                     }
                     break;
                  case 53:
                     if (this.currentChar == 'P') {
                        this.addState(52);
                     }
                     break;
                  case 54:
                     if (this.currentChar == 'M') {
                        this.addState(52);
                     }
                     break;
                  case 76:
                     if (this.currentChar == 'Z' && minKind > 6) {
                        minKind = 6;
                     }
                     break;
                  case 83:
                     if (this.currentChar == 'V') {
                        this.stateStack[this.queueTail++] = 84;
                     }
                     break;
                  case 90:
                     if (this.currentChar == 'C') {
                        this.addStates(54, 58);
                     }
                     break;
                  case 91:
                     // After 'C' from state 3, states 92 and 91 accept "COR" as kind 8, and 96 to
                     // 93 accept "CAVOK" as kind 13.
                     if (this.currentChar == 'R' && minKind > 8) {
                        minKind = 8;
                     }
                     break;
                  case 92:
                     if (this.currentChar == 'O') {
                        this.stateStack[this.queueTail++] = 91;
                     }
                     break;
                  case 93:
                     if (this.currentChar == 'K' && minKind > 13) {
                        minKind = 13;
                     }
                     break;
                  case 94:
                     if (this.currentChar == 'O') {
                        this.stateStack[this.queueTail++] = 93;
                     }
                     break;
                  case 95:
                     if (this.currentChar == 'V') {
                        this.stateStack[this.queueTail++] = 94;
                     }
                     break;
                  case 96:
                     if (this.currentChar == 'A') {
                        this.stateStack[this.queueTail++] = 95;
                     }
                     break;
                  case 97:
                     if (this.currentChar == 'K' && minKind > 17) {
                        minKind = 17;
                     }
                     break;
                  case 98:
                     if (this.currentChar == 'O') {
                        this.stateStack[this.queueTail++] = 97;
                     }
                     break;
                  case 99:
                     if (this.currentChar == 'V') {
                        this.stateStack[this.queueTail++] = 98;
                     }
                     break;
                  case 100:
                     if (this.currentChar == 'A') {
                        this.stateStack[this.queueTail++] = 99;
                     }
                     break;
                  case 101:
                     if (this.currentChar == 'R' && minKind > 17) {
                        minKind = 17;
                     }
                     break;
                  case 102:
                     if (this.currentChar == 'L') {
                        this.stateStack[this.queueTail++] = 101;
                     }
                     break;
                  case 103:
                     // Reached after 'C' from state 3, so "CB" is kind 18.
                     if (this.currentChar == 'B' && minKind > 18) {
                        minKind = 18;
                     }
                     break;
                  case 104:
                     if (this.currentChar == 'V') {
                        this.addStates(52, 53);
                     }
                     break;
                  case 105:
                     if (this.currentChar == 'B') {
                        this.stateStack[this.queueTail++] = 106;
                     }
                     break;
                  case 107:
                     if (this.currentChar == 'R') {
                        this.stateStack[this.queueTail++] = 105;
                     }
                     break;
                  case 108:
                     // Reached after 'V' from state 3, so "VC" is kind 29.
                     if (this.currentChar == 'C' && minKind > 29) {
                        minKind = 29;
                     }
                     break;
                  case 109:
                     if (this.currentChar == 'R') {
                        this.addStates(49, 51);
                     }
                     break;
                  case 112:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.addStates(9, 10);
                     }
                     break;
                  case 114:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.addStates(11, 12);
                     }
                     break;
                  case 116:
                     if (this.currentChar == 'V') {
                        this.addStates(74, 76);
                     }
                     break;
                  // 120 to 123 accept suffix letters after the kind-15 digits. Each letter again
                  // reports kind 15 and reopens the next allowed states, so the match extends by
                  // one character per letter.
                  case 120:
                     if (this.currentChar == 'I') {
                        if (minKind > 15) {
                           minKind = 15;
                        }

                        this.addUniqueStates(77, 80);
                     }
                     break;
                  case 121:
                     if (this.currentChar == 'U') {
                        if (minKind > 15) {
                           minKind = 15;
                        }

                        this.addUniqueStates(81, 83);
                     }
                     break;
                  case 122:
                     if (this.currentChar == 'D') {
                        if (minKind > 15) {
                           minKind = 15;
                        }

                        // 'D' re-queues 122 together with 123, and 'N' re-queues 123 alone. A run
                        // of 'D's may therefore be followed by 'N's but not the reverse.
                        this.addStatePair(122, 123);
                     }
                     break;
                  case 123:
                     if (this.currentChar == 'N') {
                        if (minKind > 15) {
                           minKind = 15;
                        }

                        this.addState(123);
                     }
                     break;
                  case 127:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.addStates(29, 30);
                     }
                     break;
                  case 130:
                     if (this.currentChar == 'I') {
                        if (minKind > 16) {
                           minKind = 16;
                        }

                        this.addUniqueStates(84, 87);
                     }
                     break;
                  case 131:
                     if (this.currentChar == 'U') {
                        if (minKind > 16) {
                           minKind = 16;
                        }

                        this.addUniqueStates(88, 90);
                     }
                     break;
                  case 132:
                     if (this.currentChar == 'D') {
                        if (minKind > 16) {
                           minKind = 16;
                        }

                        // Same rule as 122 and 123: 'D's may be followed by 'N's, each still
                        // reporting kind 16.
                        this.addStatePair(132, 133);
                     }
                     break;
                  case 133:
                     if (this.currentChar == 'N') {
                        if (minKind > 16) {
                           minKind = 16;
                        }

                        this.addState(133);
                     }
                     break;
                  case 136:
                     if (this.currentChar == 'S') {
                        this.addUniqueStates(71, 73);
                     }
                     break;
                  case 137:
                     // 137 and 138 accept a 'W' or an 'E' as the second letter of a kind-14 pair.
                     if (this.currentChar == 'W' && minKind > 14) {
                        minKind = 14;
                     }
                     break;
                  case 138:
                     if (this.currentChar == 'E' && minKind > 14) {
                        minKind = 14;
                     }
                     break;
                  case 139:
                     if (this.currentChar == 'C' && minKind > 17) {
                        minKind = 17;
                     }
                     break;
                  case 140:
                     if (this.currentChar == 'K') {
                        this.addState(139);
                     }
                     break;
                  case 141:
                     if (this.currentChar == 'T') {
                        this.addStates(46, 48);
                     }
                     break;
                  case 142:
                     // Reached after 'T' and 'C' (state 143), so "TCU" is kind 18.
                     if (this.currentChar == 'U' && minKind > 18) {
                        minKind = 18;
                     }
                     break;
                  case 143:
                     if (this.currentChar == 'C') {
                        this.stateStack[this.queueTail++] = 142;
                     }
                     break;
                  case 144:
                     // Reached through 147 to 145 after 'T', so "TEMPO" is kind 23.
                     if (this.currentChar == 'O' && minKind > 23) {
                        minKind = 23;
                     }
                     break;
                  case 145:
                     if (this.currentChar == 'P') {
                        this.stateStack[this.queueTail++] = 144;
                     }
                     break;
                  case 146:
                     if (this.currentChar == 'M') {
                        this.stateStack[this.queueTail++] = 145;
                     }
                     break;
                  case 147:
                     if (this.currentChar == 'E') {
                        this.stateStack[this.queueTail++] = 146;
                     }
                     break;
                  case 148:
                     if (this.currentChar == 'L') {
                        this.stateStack[this.queueTail++] = 149;
                     }
                     break;
                  case 153:
                     if (this.currentChar == 'A') {
                        this.addStates(42, 45);
                     }
                     break;
                  case 154:
                     // 'A' from state 3 opens 156 and 158, so "AUTO" and "AMD" both end as kind 8.
                     if (this.currentChar == 'O' && minKind > 8) {
                        minKind = 8;
                     }
                     break;
                  case 155:
                     if (this.currentChar == 'T') {
                        this.stateStack[this.queueTail++] = 154;
                     }
                     break;
                  case 156:
                     if (this.currentChar == 'U') {
                        this.stateStack[this.queueTail++] = 155;
                     }
                     break;
                  case 157:
                     if (this.currentChar == 'D' && minKind > 8) {
                        minKind = 8;
                     }
                     break;
                  case 158:
                     if (this.currentChar == 'M') {
                        this.stateStack[this.queueTail++] = 157;
                     }
                     break;
                  case 159:
                     // Reached through 164 to 160 after 'A', so "ALL RWY" with its space is kind
                     // 22.
                     if (this.currentChar == 'Y' && minKind > 22) {
                        minKind = 22;
                     }
                     break;
                  case 160:
                     if (this.currentChar == 'W') {
                        this.stateStack[this.queueTail++] = 159;
                     }
                     break;
                  case 161:
                     if (this.currentChar == 'R') {
                        this.stateStack[this.queueTail++] = 160;
                     }
                     break;
                  case 163:
                     if (this.currentChar == 'L') {
                        this.stateStack[this.queueTail++] = 162;
                     }
                     break;
                  case 164:
                     if (this.currentChar == 'L') {
                        this.stateStack[this.queueTail++] = 163;
                     }
                     break;
                  case 165:
                     if (this.currentChar == 'T') {
                        this.stateStack[this.queueTail++] = 166;
                     }
                     break;
                  case 170:
                     if (this.currentChar == 'N') {
                        this.addUniqueStates(66, 70);
                     }
                     break;
                  // Start state after a leading 'N' whose literal failed, at position 1. A capital
                  // queues 192, 190, 187, 184 and 179 and offers kinds 31 and 30 at once, so "N"
                  // plus a capital ends as the lower kind, 30. 'E' or 'W' lowers it further to 14,
                  // and 'O' and 'C' open the "NOSIG" and "NCD" paths.
                  case 171:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 192;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 190;
                     }

                     if ((0x7fffffeL & bit) != 0L && minKind > 31) {
                        minKind = 31;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        if (minKind > 30) {
                           minKind = 30;
                        }

                        this.stateStack[this.queueTail++] = 187;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 184;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 179;
                     }

                     if (this.currentChar == 'O') {
                        this.stateStack[this.queueTail++] = 175;
                     } else if (this.currentChar == 'C') {
                        this.stateStack[this.queueTail++] = 172;
                     } else if (this.currentChar == 'S') {
                        this.addState(139);
                     } else if (this.currentChar == 'E') {
                        if (minKind > 14) {
                           minKind = 14;
                        }
                     } else if (this.currentChar == 'W' && minKind > 14) {
                        minKind = 14;
                     }
                     break;
                  case 172:
                     if (this.currentChar == 'D' && minKind > 17) {
                        minKind = 17;
                     }
                     break;
                  case 173:
                     if (this.currentChar == 'C') {
                        this.stateStack[this.queueTail++] = 172;
                     }
                     break;
                  case 174:
                     if (this.currentChar == 'I') {
                        this.addState(20);
                     }
                     break;
                  case 175:
                     if (this.currentChar == 'S') {
                        this.stateStack[this.queueTail++] = 174;
                     }
                     break;
                  case 176:
                     if (this.currentChar == 'O') {
                        this.stateStack[this.queueTail++] = 175;
                     }
                     break;
                  case 177:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.addUniqueStates(36, 41);
                     }
                     break;
                  case 178:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 179;
                     }
                     break;
                  case 179:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 180;
                     }
                     break;
                  case 180:
                     // Reached after three capitals, so a fourth capital gives kind 33. Kind 30 is
                     // offered on the same character, so the lower number, 30, wins at this
                     // position.
                     if ((0x7fffffeL & bit) != 0L && minKind > 33) {
                        minKind = 33;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        if (minKind > 30) {
                           minKind = 30;
                        }

                        this.stateStack[this.queueTail++] = 187;
                     }
                     break;
                  case 183:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 184;
                     }
                     break;
                  // 186 and 187 pass control to each other on every capital, and only 186 reports
                  // kind 30. The match therefore grows two letters at a time; for example, after a
                  // leading 'N' it is recorded at positions 1, 3 and 5.
                  case 186:
                     if ((0x7fffffeL & bit) != 0L) {
                        if (minKind > 30) {
                           minKind = 30;
                        }

                        this.stateStack[this.queueTail++] = 187;
                     }
                     break;
                  case 187:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.addState(186);
                     }
                     break;
                  // Counting the capital taken in state 3, two capitals give kind 31 here, three
                  // give kind 32 through 189 and 190, and four give kind 33 through 191 to 193.
                  case 188:
                     if ((0x7fffffeL & bit) != 0L && minKind > 31) {
                        minKind = 31;
                     }
                     break;
                  case 189:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 190;
                     }
                     break;
                  case 190:
                     if ((0x7fffffeL & bit) != 0L && minKind > 32) {
                        minKind = 32;
                     }
                     break;
                  case 191:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 192;
                     }
                     break;
                  case 192:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 193;
                     }
                     break;
                  case 193:
                     if ((0x7fffffeL & bit) != 0L && minKind > 33) {
                        minKind = 33;
                     }
                     break;
                  case 194:
                     // Start state after a leading 'W' whose literal failed. It opens the same
                     // capital-letter paths as 171, but without the letter-specific extras.
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 192;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 190;
                     }

                     if ((0x7fffffeL & bit) != 0L && minKind > 31) {
                        minKind = 31;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        if (minKind > 30) {
                           minKind = 30;
                        }

                        this.stateStack[this.queueTail++] = 187;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 184;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 179;
                     }
                     break;
                  case 195:
                     // Start state after "WS", entered at position 2. A third capital offers kind
                     // 32, and the queued states allow kind 30 or 33 on a fourth.
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 193;
                     }

                     if ((0x7fffffeL & bit) != 0L && minKind > 32) {
                        minKind = 32;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        this.addState(186);
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 180;
                     }
                     break;
                  case 196:
                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 193;
                     }

                     if ((0x7fffffeL & bit) != 0L && minKind > 32) {
                        minKind = 32;
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        this.addState(186);
                     }

                     if ((0x7fffffeL & bit) != 0L) {
                        this.stateStack[this.queueTail++] = 180;
                     }

                     // Start state after "NS". It adds to 195's paths that a 'C' completes "NSC"
                     // as kind 17.
                     if (this.currentChar == 'C' && minKind > 17) {
                        minKind = 17;
                     }
                     break;
                  default:
                     break;
               }
            } while(index != prevState);
         } else {
            // characters outside ASCII match no state
            char wideChar = this.currentChar;
            char sameWideChar = this.currentChar;

            // No successors are queued, so after this drain the step ends with an empty next half
            // and nfaMove returns.
            do {
            } while(--index != prevState);
         }

         // Records a match only when some state accepted this character. Otherwise the earlier,
         // shorter match stays in matchedKind and matchedPos.
         if (minKind != Integer.MAX_VALUE) {
            this.matchedKind = minKind;
            this.matchedPos = pos;
            minKind = Integer.MAX_VALUE;
         }

         // Swaps halves. index becomes the top of the half just filled, writing restarts at the
         // bottom of the half just read, and prevState becomes the bottom of the filled half. For
         // example, reading from 0 with three successors written at 194 to 196 gives index 197,
         // queueTail 0 and prevState 194. If nothing was queued, index equals that bottom and pos
         // is returned.
         ++pos;
         index = this.queueTail;
         this.queueTail = prevState;
         prevState = 194 - prevState;
         if (index == prevState) {
            return pos;
         }

         try {
            // End of input stops the scan with pos characters consumed, and any match already
            // recorded stands.
            this.currentChar = this.input.readChar();
         } catch (IOException e) {
            return pos;
         }
      }
   }

   /**
    * Pushes nfaTargets[start] through nfaTargets[end], both ends included, without checking or
    * setting marks. For example, addStates(7, 8) pushes 41 and 42.
    */
   private void addStates(int start, int end) {
      do {
         this.stateStack[this.queueTail++] = nfaTargets[start];
      } while(start++ != end);

   }

   /**
    * Queues both states through addState, so either one is skipped if it is already queued for
    * this character.
    */
   private void addStatePair(int s1, int s2) {
      this.addState(s1);
      this.addState(s2);
   }

   /**
    * Walks the same inclusive range as addStates but through addState. For example,
    * addUniqueStates(0, 6) queues 56, 71, 77, 81, 87, 39 and 46, skipping any already marked.
    */
   private void addUniqueStates(int start, int end) {
      do {
         this.addState(nfaTargets[start]);
      } while(start++ != end);

   }

   /**
    * Queues state for the next character unless its mark already equals generation, then marks it,
    * so repeated calls within one step queue it only once.
    */
   private void addState(int state) {
      if (this.seenMarks[state] != this.generation) {
         this.stateStack[this.queueTail++] = state;
         this.seenMarks[state] = this.generation;
      }

   }

   static {
      // 35 slots cover kinds 0 to 34. Only kinds with a fixed spelling get an entry; the rest stay
      // null and take their text from the stream.
      String[] t = new String[35];
      tokenImages = t;
      t[0] = "";
      t[21] = "WS ";
      t[28] = "NSW";
      t[34] = "_";
      // 34359738337 is 2^35 - 31: bits 0 to 34 set except bits 1 to 4. Kinds 1 to 4 are therefore
      // read and dropped, while every other kind up to 34 is returned.
      acceptMask = new long[]{34359738337L};
      skipMask = new long[]{30L};
   }

   /**
    * Reads the stream's current span and positions, which is why getNextToken backs up before
    * calling it. The image is the fixed text from tokenImages when one exists, otherwise the
    * stream's image.
    */
   private MetarToken makeToken() {
      String imgCandidate = tokenImages[this.matchedKind];
      String image = imgCandidate == null ? this.input.getImage() : imgCandidate;
      int beginLine = this.input.getBeginLine();
      int beginColumn = this.input.getBeginColumn();
      int endLine = this.input.getEndLine();
      int endColumn = this.input.getEndColumn();
      // newToken receives only the kind and image, so the four positions are set on the token
      // afterwards.
      MetarToken token = MetarToken.newToken(this.matchedKind, image);
      token.beginLine = beginLine;
      token.endLine = endLine;
      token.beginColumn = beginColumn;
      token.endColumn = endColumn;
      return token;
   }

}
