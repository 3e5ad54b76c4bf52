/*
 * Stores and looks up Facebook posts in the local database through the FacebookPost DAO, matching
 * rows by their PostId column. saveOrUpdatePost turns a GraphPost into a new row only when no row
 * with that id exists, and the delete methods remove one matched row or the whole table. Each
 * method catches its own errors and then returns null or does nothing.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.alrilia.watzzgoodapp.cahuenga.model.FacebookPost;

import java.sql.SQLException;
import java.util.Collection;

public class FacebookPostHelper extends BaseDataHelper {

	public FacebookPostHelper(Context applicationContext) {
		super(applicationContext);
	}
	
	public FacebookPost findPost(GraphPost post) {
        FacebookPost record = null;
        try {
			Dao<FacebookPost,Integer> fbPostDao = getDataHelper().getFacebookPostDao();
			// Returns the first row whose PostId equals the graph post's id, or null when none
			// matches or the query throws.
			record = fbPostDao.queryBuilder().where().eq("PostId", post.getId()).queryForFirst();
        } catch (Exception e) {

        }
        return record;
    }

	public FacebookPost findMatchingPost(FacebookPost post) {
        FacebookPost record = null;

        try {
			Dao<FacebookPost,Integer> fbPostDao = getDataHelper().getFacebookPostDao();
			record = fbPostDao.queryBuilder().where().eq("PostId", post.getPostId()).queryForFirst();
        } catch (Exception e) {

        }
        return record;
    }

	public FacebookPost saveOrUpdatePost(GraphPost graphPost) {
		FacebookPost fbPost = null;
		try {
			Dao<FacebookPost,Integer> fbPostDao = getDataHelper().getFacebookPostDao();
			fbPost = findPost(graphPost);
			// An existing row is returned as found, and its fields are not refreshed from the
			// graph post.
			if (fbPost == null) {
				fbPost = new FacebookPost();
				fbPost.setPostId(graphPost.getId());
				fbPost.setCoverPostId(graphPost.getCoverPostId());
				fbPost.setCreatedTime(graphPost.getCreatedTime());
				// A message equal to the text "null" in any letter case is treated like a missing
				// one and left unset.
				if ((graphPost.getMessage() != null) && !graphPost.getMessage().isEmpty() && !graphPost.getMessage().equalsIgnoreCase("null")) {
					fbPost.setMessage(graphPost.getMessage());
				}
				fbPost.setPrivacy(graphPost.getPrivacy().getValue());
				// Location name, latitude and longitude are copied only together, and only when
				// the name is present, non-empty and not the text "null".
				if ((graphPost.getLocation() != null) &&
					(graphPost.getLocation().getName() != null) && !graphPost.getLocation().getName().isEmpty() &&
					!graphPost.getLocation().getName().equalsIgnoreCase("null")) {
					fbPost.setLocationName(graphPost.getLocation().getName());
					fbPost.setLatitude(graphPost.getLocation().getLatitude().floatValue());
					fbPost.setLongitude(graphPost.getLocation().getLongitude().floatValue());
				}

				fbPostDao.createOrUpdate(fbPost);
			}
		}
		catch (Exception ex) {
		}
		
		return fbPost;
	}
	
	public Collection<FacebookPost> getAllPosts() {
		Collection<FacebookPost> allPosts = null;

		try {
			Dao<FacebookPost,Integer> fbPostDao = getDataHelper().getFacebookPostDao();
			allPosts = fbPostDao.queryForAll();
		}
		catch (SQLException sqlexception) {
		}
		
		return allPosts;
	}

    public void deleteAllPosts() {
        try {
            Dao<FacebookPost,Integer> fbPostDao = getDataHelper().getFacebookPostDao();
			// Raw SQL removes every row of the FacebookPost table in one statement.
			fbPostDao.executeRaw("delete from FacebookPost");
        } catch (Exception e) {

        }
    }

    public void deletePost(FacebookPost post) {
        try {
            Dao<FacebookPost,Integer> fbPostDao = getDataHelper().getFacebookPostDao();
            // The row found by PostId is deleted, not the passed object, so the database id comes
            // from the stored row.
            FacebookPost oldRecord = findMatchingPost(post);
            if (oldRecord != null) {
                fbPostDao.delete(oldRecord);
            }
        } catch (SQLException sqlexception) {

        }
    }
}
