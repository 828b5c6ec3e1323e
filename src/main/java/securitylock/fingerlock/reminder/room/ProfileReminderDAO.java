/*
 * Data-access contract for the profile reminder table. The receivers read all reminders at boot
 * and single ones by id when an alarm fires.
 */
package securitylock.fingerlock.reminder.room;

import java.util.List;

import unnamed.ProfileReminderModel;

public interface ProfileReminderDAO {

    List<ProfileReminderModel> getListProfileReminder();

    ProfileReminderModel getProfileReminderById(int id);

    long insertData(ProfileReminderModel newsModel);

    void insertDataList(List<ProfileReminderModel> profileReminderModels);

    void update(ProfileReminderModel newsModel);

    void deleteProfileReminderModel(ProfileReminderModel alarmStoreModel);

    void deleteAll();
}
