package app.achievements;

import java.util.List;

public interface AchievementList {
  AchievementStatus2 getHeader();

  List getItems();
}
