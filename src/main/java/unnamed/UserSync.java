/*
 * Looks up users by UserId and writes them. saveUser upserts, reusing the id of any stored row
 * with that UserId. updateUser changes only a row that already exists. Both look up through
 * findUser, which returns null both when nothing matches and when the query throws.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

import java.sql.SQLException;

public class UserSync extends BaseDataHelper {
	
	public UserSync(Context context) {
		super(context);
	}
	
	/**
	 * A user with no stored row (e.g. one who owns no synced spot) is left unstored.
	 */
	public void updateUser(User user) {
		try {
			User foundUser = findUser(user);
			if (foundUser == null) {
				return;
			}
			// Copying the stored id makes update change that row. Without it, the update would use
			// whatever id the incoming object holds.
			user.setId(foundUser.getId());
			Dao<User, Integer> userDao = getDataHelper().getUserDao();
		    userDao.update(user);
		} catch (SQLException e) {
			
		}
	}

	public User findUser(User user) {		
		User foundUser = null;
		try {
			Dao<User, Integer> userDao = getDataHelper().getUserDao();
			Where<User, Integer> listBuilder = userDao.queryBuilder().where();
			// Only the first row with this UserId is returned.
			foundUser = listBuilder.eq("UserId", user.getUserId()).queryForFirst(); 
		} catch (Exception e) {
			
		}
		return foundUser;
	}
	
	public User saveUser(User item) {
		try {
			Dao<User, Integer> userDao = getDataHelper().getUserDao();
			User found = findUser(item);
			if (found != null) {
				// With no match, the item keeps its own id when createOrUpdate runs; it is not
				// reset to 0 here.
				item.setId(found.getId());
			} 	
			userDao.createOrUpdate(item);
		} catch (Exception e) {
			
		}
		return item;
	}
}
