package unnamed;

// SKELETON
public class TemplateField {
}
