/*
 * Appends a string to a StringBuilder. The string is wrapped in double quotes and escaped when the
 * quoter says it needs quotes, and appended raw otherwise. defaultInstance is built once in the
 * static block from shared defaults in CoroutineDelay.
 */
package unnamed;

import java.io.IOException;

public final class JsonStringWriter {
   public static final JsonStringWriter defaultInstance;
   public boolean escapeUnicode;
   public QuoteRule escaper;
   public QuoteRule quoter;
   public StringEscaper formatter;

   static {
      SimpleQuoteRule rule = CoroutineDelay.defaultQuoteRule;
      JsonStringWriter writer = new JsonStringWriter();
      writer.escapeUnicode = false;
      writer.quoter = rule;
      // The same rule object serves as both quoter and escaper in the default instance.
      writer.escaper = rule;
      writer.formatter = CoroutineDelay.defaultEscaper;
      defaultInstance = writer;
   }

   public final void writeString(String value, StringBuilder out) throws IOException {
      if (this.quoter.requiresQuotes(value)) {
         out.append('"');
         JsonStringWriter unusedDefault = JsonWriterDefaults.writer;
         // A null value that needs quotes produces just a pair of quotes. On the unquoted path,
         // StringBuilder appends the text null.
         if (value != null) {
            this.formatter.escapeTo(value, out);
         }

         out.append('"');
      } else {
         out.append(value);
      }
   }
}
