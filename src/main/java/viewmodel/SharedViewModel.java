package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import model.Contact;

/**
 * Activity-wide: the doctors submitted from this activity, newest last.
 */
public class SharedViewModel extends ViewModel {

    private final MutableLiveData<List<Contact>> contacts = new MutableLiveData<>(new ArrayList<>());

    public void addContact(Contact contact) {
        // A copy is made, so a new list is posted and the one observers hold is never changed.
        // This must run on the main thread.
        List<Contact> list = new ArrayList<>(contacts.getValue());
        list.add(contact);
        contacts.setValue(list);
    }
}
