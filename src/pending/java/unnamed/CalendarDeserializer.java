/*
 * Turns a parsed Date into a Calendar. The base class method D parses the date. d then either asks
 * Calendar.getInstance for a calendar in the zone if0.h, or, when a no-argument GregorianCalendar
 * constructor was looked up, builds one reflectively and copies in the millisecond time and that
 * zone. X makes a copy that keeps the constructor but uses another date format.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class CalendarDeserializer extends bx1 {
   public final Constructor constructor;

   public CalendarDeserializer() {
      super(Calendar.class);
      this.constructor = null;
   }

   public CalendarDeserializer(CalendarDeserializer source, DateFormat format, String formatString) {
      super(source, format, formatString);
      this.constructor = source.constructor;
   }

   /**
    * The int argument is not read. This form always targets GregorianCalendar and caches its
    * constructor.
    */
   public CalendarDeserializer(int variant) {
      super(GregorianCalendar.class);
      this.constructor = com.fasterxml.jackson.databind.util.ClassUtil.findConstructor(GregorianCalendar.class, false);
   }

   @Override
   public final bx1 X(DateFormat format, String formatString) {
      return new CalendarDeserializer(this, format, formatString);
   }

   @Override
   public final Object d(gz1 context, q84 parser) {
      Date date = this.D(context, parser);
      // A null date yields a null Calendar before any calendar or zone is touched.
      if (date == null) {
         return null;
      } else {
         Constructor constructor = this.constructor;
         Calendar calendar;
         if (constructor == null) {
            calendar = Calendar.getInstance(if0.h);
            calendar.setTime(date);
            return calendar;
         } else {
            try {
               calendar = (Calendar)constructor.newInstance((Object[])null);
               calendar.setTimeInMillis(date.getTime());
               TimeZone timeZone = if0.h;
               // On the reflective path the zone is set only when if0.h is non-null; otherwise the
               // new calendar keeps its own default zone.
               if (timeZone != null) {
                  calendar.setTimeZone(timeZone);
               }

               return calendar;
            } catch (Exception exception) {
               // A failure during reflective construction is reported through the context together
               // with the handled type a_3.
               context.b0(this.a_3, exception);
               throw null;
            }
         }
      }
   }
}
