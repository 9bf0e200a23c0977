/*
 * Operations on the cover image: show a random default, resize, load a given path, and report the
 * chosen default number.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

public interface CoverImageInterface {

    void showCoverImageResource();

    void changeCoverImageHeight(int imageHeight);

    void setCoverImage(String imagePath);

    long getRandomCoverNumber();
}
