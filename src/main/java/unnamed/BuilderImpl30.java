package unnamed;

/** Insets builder from API 30; it adds only per-type setters, which nothing here calls. */
public class BuilderImpl30 extends BuilderImpl29 {
}
