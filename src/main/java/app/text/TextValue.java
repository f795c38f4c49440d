/*
 * Wraps one string, which may be null, in a final field, with shared null and empty instances.
 */
package app.text;

/**
 * Text value holder.
 */
public class TextValue {

    public static final TextValue NULL_VALUE = new TextValue( null );
    public static final TextValue EMPTY_VALUE = new TextValue( "" );

    public final String text;

    public TextValue( String text ) {
        this.text = text;
    }

}
