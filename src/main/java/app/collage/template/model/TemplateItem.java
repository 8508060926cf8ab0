package app.collage.template.model;

import java.util.ArrayList;

import app.photo.editor.collage.template.TemplateLayer;

/**
 * One collage template, or a section header of the template grid when isHeader is set.
 */
public class TemplateItem {
    public String id;
    public String name;
    public String path;
    public String previewPath;
    public ArrayList<TemplateLayer> layers = new ArrayList<>();
    public boolean isHeader;
    public String headerText;
    public int sectionType;
    public int sectionFirstPosition;
    public boolean selected;
}
