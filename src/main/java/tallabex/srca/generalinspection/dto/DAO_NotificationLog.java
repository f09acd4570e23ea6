/*
 * Static greenDAO queries over notification log rows for one employee: a full list, an unseen-only
 * list, and a bulk mark-as-seen that reuses the full list. Both lists put the highest Id first.
 */
package tallabex.srca.generalinspection.dto;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DAO_NotificationLog {

  public static List<TB_NotificationLog> getNotificationsByUserId(DaoSession daoSession, long emoloyeeId) {
      QueryBuilder<TB_NotificationLog> queryBuilder = daoSession.getTB_NotificationLogDao().queryBuilder();
      queryBuilder.where(TB_NotificationLogDao.Properties.EmployeeId.eq(emoloyeeId));
      queryBuilder.orderDesc(TB_NotificationLogDao.Properties.Id);
      return queryBuilder.list();
  }

  /**
   * Both where conditions are combined with AND by the query builder, so only rows that match the
   * employee and still have IsSeen false are returned.
   */
  public static List<TB_NotificationLog> getNotificationsByUserIdNotSeen(DaoSession daoSession, long emoloyeeId) {
    QueryBuilder<TB_NotificationLog> queryBuilder = daoSession.getTB_NotificationLogDao().queryBuilder();
    queryBuilder.where(TB_NotificationLogDao.Properties.EmployeeId.eq(emoloyeeId));
    queryBuilder.where(TB_NotificationLogDao.Properties.IsSeen.eq(false));
    queryBuilder.orderDesc(TB_NotificationLogDao.Properties.Id);
    return queryBuilder.list();
  }

  /**
   * Every row for the employee is loaded, seen or not, and then written back one at a time. An
   * employee with no rows leads to no writes.
   */
  public static void updateNotificationIsSeen(DaoSession daoSession, long emoloyeeId) {
    List<TB_NotificationLog> notList = getNotificationsByUserId(daoSession, emoloyeeId);
    for (TB_NotificationLog not : notList) {
      not.setIsSeen(true);
      // insertOrReplace writes the whole entity back under its existing Id, so only IsSeen changes
      // in the stored row.
      daoSession.getTB_NotificationLogDao().insertOrReplace(not);
    }
  }

}
