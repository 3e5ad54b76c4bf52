/*
 * An OrmLite open helper over the SQLite file good.db. When the file does not exist yet, onCreate
 * makes one table per class in TABLES; later opens at the same version only hand out DAOs. Each
 * getter asks the base class for the DAO of one entity, typed by that entity's id: Integer for all
 * but PhotoUpload, whose id is a String.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alrilia.watzzgoodapp.cahuenga.model.FacebookPost;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODScheduleSyncFacebookInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODScheduleSyncInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotAcceptedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotEmailInvitedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotInvitedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotOwnerCollection;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotAcceptedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotEmailInvitedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotInvitedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotOwnerCollection;
import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.model.Video;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The local database: the user's spots with their people, photos and videos, the Facebook posts
 * waiting to be imported, the sync state and the photo upload queue.
 */
public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper {
  private static final String DATABASE_NAME = "good.db";
  /**
   * Raising this makes SQLite call onUpgrade with the stored and new numbers on the next open,
   * rather than onCreate.
   */
  private static final int DATABASE_VERSION = 1;

  /**
   * onCreate creates a table for each class listed here and for nothing else, so an entity added
   * to the model needs an entry here as well as a DAO getter.
   */
  private static final Class<?>[] TABLES = {
      User.class, Location.class, Spot.class, Photo.class, Video.class, SpotOwnerCollection.class,
      SpotInvitedUser.class, SpotAcceptedUser.class, SpotEmailInvitedUser.class,
      TimeSnapSpotOwnerCollection.class, TimeSnapSpotInvitedUser.class, TimeSnapSpotAcceptedUser.class,
      TimeSnapSpotEmailInvitedUser.class, FacebookPost.class, GOODScheduleSyncInfo.class,
      GOODScheduleSyncFacebookInfo.class, PhotoUpload.class
  };

  /**
   * The null argument leaves the cursor factory at SQLite's default.
   */
  public AppDatabaseHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    try {
      // onCreate cannot throw SQLException, so a failure on any table is wrapped in an unchecked
      // exception, which stops the database from opening.
      for (Class<?> table : TABLES) {
        TableUtils.createTable(connectionSource, table);
      }
    } catch (SQLException e) {
      throw new IllegalStateException("Can't create the database", e);
    }
  }

  /**
   * Runs when DATABASE_VERSION is above the version stored in the file; with an empty body the
   * existing tables are left as they are.
   */
  @Override
  public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
  }

  /**
   * getDao comes from the OrmLite base helper, which caches DAOs, so calling these getters often
   * builds each DAO only once; the SQLException covers DAO setup failing.
   */
  public Dao<Spot, Integer> getSpotDao() throws SQLException {
    return getDao(Spot.class);
  }

  public Dao<Photo, Integer> getPhotoDao() throws SQLException {
    return getDao(Photo.class);
  }

  public Dao<Video, Integer> getVideoDao() throws SQLException {
    return getDao(Video.class);
  }

  public Dao<User, Integer> getUserDao() throws SQLException {
    return getDao(User.class);
  }

  public Dao<Location, Integer> getLocationDao() throws SQLException {
    return getDao(Location.class);
  }

  public Dao<SpotOwnerCollection, Integer> getSpotOwnerCollectionDao() throws SQLException {
    return getDao(SpotOwnerCollection.class);
  }

  public Dao<SpotInvitedUser, Integer> getSpotInvitedUserDao() throws SQLException {
    return getDao(SpotInvitedUser.class);
  }

  public Dao<SpotAcceptedUser, Integer> getSpotAcceptedUserDao() throws SQLException {
    return getDao(SpotAcceptedUser.class);
  }

  public Dao<SpotEmailInvitedUser, Integer> getSpotEmailInvitedUserDao() throws SQLException {
    return getDao(SpotEmailInvitedUser.class);
  }

  public Dao<TimeSnapSpotOwnerCollection, Integer> getTimeSnapSpotOwnerCollectionDao() throws SQLException {
    return getDao(TimeSnapSpotOwnerCollection.class);
  }

  public Dao<TimeSnapSpotInvitedUser, Integer> getTimeSnapSpotInvitedUserDao() throws SQLException {
    return getDao(TimeSnapSpotInvitedUser.class);
  }

  public Dao<TimeSnapSpotAcceptedUser, Integer> getTimeSnapSpotAcceptedUserDao() throws SQLException {
    return getDao(TimeSnapSpotAcceptedUser.class);
  }

  public Dao<TimeSnapSpotEmailInvitedUser, Integer> getTimeSnapSpotEmailInvitedUserDao() throws SQLException {
    return getDao(TimeSnapSpotEmailInvitedUser.class);
  }

  public Dao<FacebookPost, Integer> getFacebookPostDao() throws SQLException {
    return getDao(FacebookPost.class);
  }

  public Dao<GOODScheduleSyncInfo, Integer> getGoodScheduleSyncInfoDao() throws SQLException {
    return getDao(GOODScheduleSyncInfo.class);
  }

  public Dao<GOODScheduleSyncFacebookInfo, Integer> getGoodScheduleSyncFacebookInfoDao() throws SQLException {
    return getDao(GOODScheduleSyncFacebookInfo.class);
  }

  /**
   * The String here mirrors the id type of PhotoUpload, unlike the Integer ids of the other
   * entities.
   */
  public Dao<PhotoUpload, String> getPhotoUploadDao() throws SQLException {
    return getDao(PhotoUpload.class);
  }
}
