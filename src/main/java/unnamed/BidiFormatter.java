/*
 * Estimates the direction a text starts and ends with from Unicode bidi classes, taking embedding
 * controls into account. getEntryDirection scans forward and getExitDirection scans backward, each
 * through its own DirectionalityEstimator, whose charIndex cursor and lastChar they change as they
 * go. Chars below U+0700 get their class from a table filled once when the nested class loads;
 * other chars and surrogate pairs go through Character.getDirectionality. The shared LTR and RTL
 * instances differ only in rtlContext.
 */
package unnamed;

public final class BidiFormatter {
   public static final String LRM = Character.toString('\u200e');
   public static final String RLM = Character.toString('\u200f');
   public static final TextDirectionHeuristic DEFAULT_TEXT_DIRECTION_HEURISTIC;
   public static final BidiFormatter LTR;
   public static final BidiFormatter RTL;
   public final boolean rtlContext;
   public final int flags;
   public final TextDirectionHeuristic defaultTextDirectionHeuristic;

   public BidiFormatter(boolean rtlContext, int flags, TextDirectionHeuristic heuristic) {
      this.rtlContext = rtlContext;
      this.flags = flags;
      this.defaultTextDirectionHeuristic = heuristic;
   }

   // Direction of the first strong character outside embeddings: -1 LTR, 1 RTL, 0 unknown.
   public static int getEntryDirection(CharSequence text) {
      DirectionalityEstimator estimator = new DirectionalityEstimator(text, false);
      estimator.charIndex = 0;
      // firstNonEmptyEmbeddingLevel takes the embedding depth of the character that ends the
      // forward scan, and the scan runs only while it is 0. embeddingLevelDir keeps the direction
      // of the latest push: -1 for LRE/LRO and 1 for RLE/RLO. PDF clears it.
      int firstNonEmptyEmbeddingLevel = 0;
      int embeddingLevelDir = 0;
      int embeddingLevel = 0;

      while(true) {
         int index = estimator.charIndex;
         if (index < estimator.length && firstNonEmptyEmbeddingLevel == 0) {
            byte directionality;
            estimator.lastChar = estimator.text.charAt(index);
            // A high surrogate is read together with the next char as one code point, and the
            // cursor moves by its char count: 2 for a pair, 1 for a lone surrogate.
            if (Character.isHighSurrogate(estimator.lastChar)) {
               int codePoint = Character.codePointAt(estimator.text, estimator.charIndex);
               estimator.charIndex += Character.charCount(codePoint);
               directionality = Character.getDirectionality(codePoint);
            } else {
               ++estimator.charIndex;
               char c = estimator.lastChar;
               if (c < '\u0700') {
                  directionality = DirectionalityEstimator.DIR_TYPE_CACHE[c];
               } else {
                  directionality = Character.getDirectionality(c);
               }
            }

            // Classes 0 (L), 1 (R) and 2 (AL) are strong and decide at once at depth 0; inside an
            // embedding they fall through and record the depth.
            if (directionality != 0) {
               if (directionality != 1 && directionality != 2) {
                  // Boundary neutrals (class 9) are skipped without changing any state.
                  if (directionality == 9) {
                     continue;
                  }

                  // 14/15 are LRE/LRO, 16/17 are RLE/RLO and 18 is PDF; they only move the depth
                  // and the remembered direction.
                  switch(directionality) {
                  case 14:
                  case 15:
                     ++embeddingLevel;
                     embeddingLevelDir = -1;
                     continue;
                  case 16:
                  case 17:
                     ++embeddingLevel;
                     embeddingLevelDir = 1;
                     continue;
                  case 18:
                     --embeddingLevel;
                     embeddingLevelDir = 0;
                     continue;
                  default:
                     break;
                  }
               } else if (embeddingLevel == 0) {
                  return 1;
               }
            } else if (embeddingLevel == 0) {
               return -1;
            }

            // Any other class, or a strong one inside an embedding, lands here; at depth 0 the
            // value stays 0 and scanning goes on.
            firstNonEmptyEmbeddingLevel = embeddingLevel;
            continue;
         }

         // Nothing sat inside an embedding and nothing at depth 0 decided, as with empty or
         // all-neutral text.
         if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
         }

         // With no PDF after the latest push, that push holds the content, so RLE, LRE, 'a'
         // returns -1.
         if (embeddingLevelDir != 0) {
            return embeddingLevelDir;
         }

         // Walk back to find the embedding that opened the first non-empty level.
         while(estimator.charIndex > 0) {
            // Walking back, PDF raises the depth and a push away from the target depth lowers it;
            // a push at the target depth is the opener. Example: RLE, LRE, PDF, '.' stops at depth
            // 1; PDF lifts it to 2, LRE at 2 drops it to 1, and RLE at 1 returns 1.
            switch(estimator.previousDirectionality()) {
            case 14:
            case 15:
               if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                  return -1;
               }
               break;
            case 16:
            case 17:
               if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                  return 1;
               }
               break;
            case 18:
               ++embeddingLevel;
               continue;
            default:
               continue;
            }

            --embeddingLevel;
         }

         return 0;
      }
   }

   // Direction of the last strong character outside embeddings: -1 LTR, 1 RTL, 0 unknown.
   public static int getExitDirection(CharSequence text) {
      DirectionalityEstimator estimator = new DirectionalityEstimator(text, false);
      estimator.charIndex = estimator.length;
      int embeddingLevel = 0;
      // This is set once, to the depth of the last character from the end that is not an embedding
      // control, not a boundary neutral and not strong at depth 0.
      int lastNonEmptyEmbeddingLevel = 0;

      while(estimator.charIndex > 0) {
         byte directionality = estimator.previousDirectionality();
         if (directionality != 0) {
            if (directionality != 1 && directionality != 2) {
               if (directionality == 9) {
                  continue;
               }

               // Going backward, PDF enters an embedding and a push leaves it; a push at the
               // recorded depth decides. RLE, 'x', PDF returns 1, and so does text ending in a
               // bare RLE, since 0 matches 0.
               switch(directionality) {
               case 14:
               case 15:
                  if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                     return -1;
                  }

                  --embeddingLevel;
                  continue;
               case 16:
               case 17:
                  if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                     return 1;
                  }

                  --embeddingLevel;
                  continue;
               case 18:
                  ++embeddingLevel;
                  continue;
               default:
                  if (lastNonEmptyEmbeddingLevel == 0) {
                     break;
                  }
                  continue;
               }
            } else {
               if (embeddingLevel == 0) {
                  return 1;
               }

               if (lastNonEmptyEmbeddingLevel != 0) {
                  continue;
               }
            }
         } else {
            if (embeddingLevel == 0) {
               return -1;
            }

            if (lastNonEmptyEmbeddingLevel != 0) {
               continue;
            }
         }

         lastNonEmptyEmbeddingLevel = embeddingLevel;
      }

      return 0;
   }

   static {
      DEFAULT_TEXT_DIRECTION_HEURISTIC = TextDirectionHeuristics.FIRSTSTRONG_LTR;
      LTR = new BidiFormatter(false, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
      RTL = new BidiFormatter(true, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
   }

   public static class DirectionalityEstimator {
      public final CharSequence text;
      public final int length;
      /**
       * The table is indexed by char value and covers 0x000 to 0x6FF, so chars in that range skip
       * Character.getDirectionality.
       */
      public static final byte[] DIR_TYPE_CACHE = new byte[1792];
      public char lastChar;
      public int charIndex;

      public DirectionalityEstimator(CharSequence text, boolean isHtml) {
         this.text = text;
         this.length = text.length();
      }

      /**
       * Requires charIndex > 0. It steps back one code point, which is two chars when a low
       * surrogate is preceded by its high half.
       */
      public byte previousDirectionality() {
         this.lastChar = this.text.charAt(this.charIndex - 1);
         byte directionality;
         if (Character.isLowSurrogate(this.lastChar)) {
            int codePoint = Character.codePointBefore(this.text, this.charIndex);
            this.charIndex -= Character.charCount(codePoint);
            directionality = Character.getDirectionality(codePoint);
         } else {
            --this.charIndex;
            if (this.lastChar < 1792) {
               directionality = DIR_TYPE_CACHE[this.lastChar];
            } else {
               directionality = Character.getDirectionality(this.lastChar);
            }
         }

         return directionality;
      }

      static {
         for(int i = 0; i < 1792; ++i) {
            DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
         }

      }
   }
}
