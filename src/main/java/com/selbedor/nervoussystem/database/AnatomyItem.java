/*
 * Holds one row of the entries table: its id, its title, the image and icon resource names, and
 * the favorite flag as text. toString returns the title, and ArrayAdapter rows show that.
 */
package com.selbedor.nervoussystem.database;

public class AnatomyItem {

    private final int id;
    private final String title;
    private final String imageName;
    private final String iconName;
    /**
     * Kept as text; FavoritesDatabase counts only the string '1' as bookmarked.
     */
    private final String favorite;

    public AnatomyItem(int id, String title, String imageName, String iconName, String favorite) {
        this.id = id;
        this.title = title;
        this.imageName = imageName;
        this.iconName = iconName;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageName() {
        return imageName;
    }

    public String getIconName() {
        return iconName;
    }

    public String getFavorite() {
        return favorite;
    }

    @Override
    public String toString() {
        return title;
    }
}
