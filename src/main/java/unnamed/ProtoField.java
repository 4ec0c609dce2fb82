/*
 * Runtime retention lets reflection read a field's tag while the program runs.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a field with its protobuf field number. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoField {
    int tag();
}
